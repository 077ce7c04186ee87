/*
 * Handles clicks on the sign-up screen. Actions 0 and 1 close the activity, and any other action
 * validates the five form fields. Every field's error is cleared first, then each field is checked
 * on its own so all problems show together. Only a fully valid form calls the view model's
 * onConfirm and launches signUp with the trimmed values.
 */
package com.zenritec.app.ui

import android.util.Patterns
import android.view.View
import android.widget.EditText
import com.zenritec.app.screens.activities.SignUpActivity
import kotlinx.coroutines.launch

class SignUpClickListener(val activity: SignUpActivity, val action : Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(action)
        {
            0 -> activity.finish()
            1 -> activity.finish()
            else -> {
                val nameEdittext : EditText = activity.nameEditText
                val phoneEdittext : EditText = activity.phoneEditText
                val emailEdittext : EditText = activity.emailEditText
                val passwordEdittext : EditText = activity.passwordEditText
                val confirmPasswordEdittext : EditText = activity.confirmPasswordEditText

                // Values are trimmed, so whitespace-only input counts as empty, and the password
                // is compared and sent without surrounding spaces.
                val name = nameEdittext.text.toString().trim()
                val phone = phoneEdittext.text.toString().trim()
                val email = emailEdittext.text.toString().trim()
                val password = passwordEdittext.text.toString().trim()
                val confirmPassword = confirmPasswordEdittext.text.toString().trim()

                // Errors from an earlier attempt are cleared so only current problems stay
                // visible.
                activity.emailInputLayout.error = null
                activity.passwordInputLayout.error = null
                activity.nameInputLayout.error = null
                activity.phoneInputLayout.error = null
                activity.confirmPasswordInputLayout.error = null

                // isValid is only ever set to false, so one failing field blocks submission while
                // the later checks still run and show their own errors.
                var isValid = true

                if (email.isEmpty()) {
                    activity.emailInputLayout.error = "Email is required"
                    isValid = false
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.emailInputLayout.error = "Invalid email format"
                    isValid = false
                }

                if (name.isEmpty()) {
                    activity.nameInputLayout.error = "Name is required"
                    isValid = false
                }

                if (phone.isEmpty()) {
                    activity.phoneInputLayout.error = "Phone is required"
                    isValid = false
                } else if (!"^62[0-9]{9,12}$".toRegex().matches(phone)) {
                    activity.phoneInputLayout.error = "Invalid phone format, use format ex(62xxxxxxxx)"
                    isValid = false
                }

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
                }
                else
                {
                    // The mismatch check only runs once confirmation is non-empty, so an empty
                    // field shows just the required message.
                    if(confirmPassword != password)
                    {
                        activity.confirmPasswordInputLayout.error = "Confirm Password not match with a Password"
                        isValid = false
                    }
                }

                if (isValid)
                {
                    activity.viewModel.onConfirm()
                    // signUp runs in a coroutine launched in the scope returned for the activity,
                    // after onConfirm has been called.
                    LifecycleScopes.scopeOf(activity).launch {
                        signUp(activity,name, phone,email,password)
                    }

                }
            }
        }
    }
}
