/*
 * Turns boolean emissions into actions for an AccountVerificationDialog, with kind choosing the
 * action. Kind 0 dismisses the HomeActivity session on true and confirms it on false, and kind 1
 * starts the resend countdown on true. Any other kind shows a full-screen dialog titled Success
 * with the response message on true.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import com.vibox.play.R
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.setting.AccountVerificationDialog
import kotlinx.coroutines.flow.FlowCollector

class SettingFlowCollector(
	val fragment: AccountVerificationDialog,
	val kind: Int
) : FlowCollector<Boolean> {

	override suspend fun emit(
		value: Boolean
	) {
		when (kind) {
			0 -> if (value) (fragment.requireActivity() as HomeActivity).getSession()
				.dismiss() else (fragment.requireActivity() as? HomeActivity)?.getSession()
				?.onConfirm()
			1 -> if (value) fragment.startResendCountdown()
			else -> if (value) {
				val activity = fragment.requireActivity()
				LayoutInflater.from(activity)
				val builder = DialogBuilder(activity, R.style.full_screen_dialog)
				val params = builder.params
				params.view = null
				params.viewLayoutResId = R.layout.awesome_dilaog
				val dialog = builder.create()
				dialog.show()
				UiUtils.setDialogTitle(dialog, "Success")
				// The response value must already be set and be an ApiResponse, or this line
				// throws.
				UiUtils.setDialogMessage(dialog, (fragment.viewModel.response.value!! as ApiResponse).msg)
				UiUtils.setPositiveAction(dialog, R.drawable.btn_rounded_primary, -1, SettingDialogAction(fragment, 0))
			}
		}
	}
}
