package com.zenritec.app.ui

import com.zenritec.app.screens.activities.home.ui.setting.AccountVerificationDialog

/** The verification sheet's success dialog button (kind 0, DispatchLambda2 kind 0's body): the sheet closes. */
class SettingDialogAction(private val dialog: AccountVerificationDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
