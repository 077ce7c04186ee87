package com.zenritec.app.ui

import com.zenritec.app.screens.activities.home.ui.setting.AccountVerificationDialog
import kotlinx.coroutines.CoroutineScope

/**
 * AccountVerificationDialog's collectors, chosen by [kind]: 1 the progress flag (loading dialog), 3 a code
 * was sent (the resend countdown restarts), 5 the code was accepted (the success dialog); each hands its
 * values to SettingFlowCollector 0, 1 and 2.
 */
class FragmentLaunchBlock(
    private val dialog: AccountVerificationDialog,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> dialog.viewModel._progressBar.collect(SettingFlowCollector(dialog, 0))
            3 -> dialog.viewModel.otpSent.collect(SettingFlowCollector(dialog, 1))
            else -> dialog.viewModel.verified.collect(SettingFlowCollector(dialog, 2))
        }
    }
}
