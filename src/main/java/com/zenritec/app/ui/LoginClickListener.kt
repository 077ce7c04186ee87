/*
 * Click handler for the login screen whose behaviour is fixed by the action code given at
 * construction. Code 0 opens SignUpActivity, 1 checks the form and starts login, 2 calls
 * openForgetPassword, and any other code calls openLinkDevice. The form check reports each field's
 * problem in the same pass, and login starts only when every check passes.
 */
package com.zenritec.app.ui

import android.content.Intent
import android.util.Patterns
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.SignUpActivity
import kotlinx.coroutines.launch

class LoginClickListener(
    private val activity: LoginActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val intent = Intent(activity, SignUpActivity::class.java)
                activity.startActivity(intent)
            }
            1 -> {
                val email = activity.emailEditText.text.toString().trim()
                val password = activity.passwordEditText.text.toString().trim()
                // Errors from the previous attempt are cleared first, so only current problems
                // stay visible.
                activity.emailInputLayout.error = null
                activity.passwordInputLayout.error = null
                var isValid = true
                // Both inputs are trimmed, so a value of only spaces fails the empty check.
                if (email.isEmpty()) {
                    activity.emailInputLayout.error = "Email or Phone Number is required"
                    isValid = false
                } else if (email.all { it.isDigit() }) {
                    val phoneRegex = "^62[0-9]{9,12}$"
                    if (!email.matches(phoneRegex.toRegex())) {
                        activity.emailInputLayout.error = "Invalid phone format, use format ex(62xxxxxxxx)"
                        isValid = false
                    }
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.emailInputLayout.error = "Invalid email format"
                    isValid = false
                }
                if (password.isEmpty()) {
                    activity.passwordInputLayout.error = "Password is required"
                    isValid = false
                } else if (password.length < 6) {
                    activity.passwordInputLayout.error = "Password must be at least 6 characters"
                    isValid = false
                }
                // onConfirm runs before the coroutine starts, and the launch is tied to the
                // activity's lifecycle, so it is cancelled when the activity is destroyed.
                if (isValid) {
                    activity.viewModel.onConfirm()
                    activity.lifecycleScope.launch {
                        loginCoroutine(activity, email, password)
                    }
                }
            }
            2 -> {
                LoginActivity.openForgetPassword(activity)
            }
            else -> {
                LoginActivity.openLinkDevice(activity)
            }
        }
    }
}
