/*
 * Runnable that swaps the fragment's open dialog for a failure dialog: it dismisses imageRequest,
 * builds a dialog showing errorMessage with a Close button, and stores it back in imageRequest so
 * a later run can dismiss it.
 */
package com.zenritec.app.ui

import com.vibox.play.R
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment

class LinkedDeviceFailedRunnable(val fragment: AccountSettingFragment, val errorMessage: String?, val mode: Int) : Runnable {
    override fun run() {
        fragment.imageRequest?.dismiss()
        val dialog = DialogFactoryHolder.create(fragment.requireActivity())
        dialog.setTitleText("Linked Device Failed", R.color.black, 2)
        // errorMessage!! throws when the message is null, before any new dialog is stored.
        dialog.setMessageText(errorMessage!!, R.color.black, 2)
        // Mode 0 used ServiceFactory(4), every other mode ServiceFactory(5): both do nothing (their bodies stand here).
        when (mode) {
            0 -> {
                dialog.addButton("Close", { Unit }, 6)
            }

            else -> {
                dialog.addButton("Close", { Unit }, 6)
            }
        }
        fragment.imageRequest = dialog
    }
}
