/*
 * Handles clicks on the change-password screen, with the int mode choosing the action: 0 closes
 * the activity, and any other value validates both password fields and shows errors on their input
 * layouts. When both fields pass, it sends the change request in the activity's lifecycle scope,
 * using the stored OTP and the current user's email.
 */
package com.zenritec.app.ui

import android.view.View
import com.zenritec.app.screens.activities.ChangePasswordActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ChangePasswordClickListener(private val activity: ChangePasswordActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                val password = activity.passwordEditText.text.toString().trim()
                val confirmPassword = activity.confirmPasswordEditText.text.toString().trim()
                // Both errors are cleared first, so a field that has been fixed since the last
                // click no longer shows its old message.
                activity.passwordInputLayout.error = null
                activity.confirmPasswordInputLayout.error = null
                // Every check runs even after one fails, so both fields can show errors at once;
                // for example, an empty password with a confirm value of abc flags both layouts.
                var isValid = true
                if (password.isEmpty()) {
                    activity.passwordInputLayout.error = "Password is required"
                    isValid = false
                } else if (password.length < 6) {
                    activity.passwordInputLayout.error = "Password must be at least 6 characters"
                    isValid = false
                }
                if (confirmPassword.isEmpty()) {
                    activity.confirmPasswordInputLayout.error = "Confirm Password is required"
                    isValid = false
                } else if (confirmPassword != password) {
                    activity.confirmPasswordInputLayout.error = "Confirm Password not match with a Password"
                    isValid = false
                }
                if (isValid) {
                    // When there is no current user, the email becomes empty and the request is
                    // still sent.
                    val email = ViewFinder.getCurrentUser(activity)?.email ?: ""
                    val otp = activity.secureStorage.read("otp").toString()
                    activity.viewModel.onConfirm()
                    activity.lifecycleScope.launch { changePasswordRequest(activity, email, password, otp) }
                }
            }
        }
    }
}
