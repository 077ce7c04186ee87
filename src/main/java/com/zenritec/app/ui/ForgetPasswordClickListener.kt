/*
 * Handles clicks on the forgot-password screen. In mode 0 it checks the typed email and starts the
 * reset request. Any other mode closes the activity.
 */
package com.zenritec.app.ui

import android.util.Patterns
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.screens.activities.ForgetPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ForgetPasswordClickListener(
    public val activity: ForgetPasswordActivity,
    public val mode: Int
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        if (mode == 0) {
            val trim: String = activity.emailEditText.getText().toString().trim()
            // Clears the previous error first so a now-valid email shows no stale message.
            activity.emailInputLayout.setError(null)
            if (trim.length == 0) {
                activity.emailInputLayout.setError("Email is required")
            } else if (!Patterns.EMAIL_ADDRESS.matcher(trim).matches()) {
                activity.emailInputLayout.setError("Invalid email format")
            } else {
                // onConfirm runs before the request is launched.
                val dialogCallbacks = (activity.formState as DialogCallbacks)
                dialogCallbacks.onConfirm()
                // The job runs in lifecycleScope, so it is cancelled if the activity is destroyed.
                activity.lifecycleScope.launch(
                    block = AppCoroutines(activity, trim, null, 7) as suspend CoroutineScope.() -> Unit
                )
            }
        } else {
            activity.finish()
        }
    }
}
