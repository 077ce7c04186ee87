/*
 * Handles a tap on the account verification sheet. The check and send kinds each build a
 * ForgetPasswordChooser body and call the API through safeApiCall inside the sheet's view model
 * scope. They report back through that view model's flows, and any failure goes to DialogExt. The
 * sheet's label picks the channel for both requests, and its six digit fields supply the code.
 */
package com.zenritec.app.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenritec.app.models.ForgetPasswordChooser
import com.zenritec.app.screens.activities.home.ui.setting.AccountVerificationDialog
import kotlinx.coroutines.launch

/**
 * The verification sheet's buttons, chosen by [kind]: 0 checks the six digits (POST Auth/Account/Verify/Check),
 * 1 sends a code (POST Auth/Account/Verify/Chooser) to the phone or the e-mail that the sheet's label names,
 * 2 closes the sheet.
 */
class OtpDialogClickListener(private val dialog: AccountVerificationDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = dialog.viewModel
        val context = dialog.requireContext()
        // Any label other than "verifyPhone" selects "email".
        val way = if (dialog.label == "verifyPhone") "phone" else "email"
        when (kind) {
            0 -> {
                // Each field is trimmed before joining, so a field left blank shortens the code:
                // five filled fields give a five-character otp, not a padded six.
                val otp = listOf(dialog.otpDigit1, dialog.otpDigit2, dialog.otpDigit3, dialog.otpDigit4, dialog.otpDigit5, dialog.otpDigit6)
                    .joinToString("") { it.text.toString().trim() }
                // _progressBar is set to false before the request and set to true once it returns,
                // whether it succeeded or failed.
                viewModel._progressBar.value = false
                viewModel.viewModelScope.launch {
                    val result = safeApiCall { AppContextStore.apiService().verifyCheck(ForgetPasswordChooser(way = way, otp = otp)) }
                    viewModel._progressBar.value = true
                    // On success the response is stored and refreshUser is called before verified
                    // fires. A failure shows an error only while the sheet still has an activity.
                    result.onSuccess {
                        viewModel.response.value = it
                        viewModel.refreshUser(context)
                        viewModel.verified.emit(true)
                    }.onFailure { error -> dialog.activity?.let { DialogExt.showError(it, error) } }
                }
            }
            1 -> {
                viewModel._progressBar.value = false
                viewModel.viewModelScope.launch {
                    val result = safeApiCall { AppContextStore.apiService().verifyChooser(ForgetPasswordChooser(way = way)) }
                    viewModel._progressBar.value = true
                    // Only a successful send emits otpSent; a failure leaves it untouched.
                    result.onSuccess { viewModel.otpSent.emit(true) }
                        .onFailure { error -> dialog.activity?.let { DialogExt.showError(it, error) } }
                }
            }
            else -> dialog.dismiss()
        }
    }
}
