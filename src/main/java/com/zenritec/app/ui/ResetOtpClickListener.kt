/*
 * Handles clicks for several buttons of `ResetOtpActivity`, chosen by `action`. Action 0 checks
 * that the code has exactly six characters, then confirms and launches coroutine block 29. Action
 * 1 closes the activity. Any other value confirms and launches block 21 without checking the code.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.Toast
import com.zenritec.app.screens.activities.ResetOtpActivity
import kotlinx.coroutines.launch

class ResetOtpClickListener(
    @JvmField val activity: ResetOtpActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    public override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Both shorter and longer codes show the toast instead of submitting.
                if (activity.getOtpCode().length == 6) {
                    activity.uiState.onConfirm()
                    LifecycleScopes.scopeOf(activity).launch(block = CoroutineBlock(29, activity, null))
                } else {
                    Toast.makeText(activity, "Please fill all fields", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                activity.finish()
            }
            else -> {
                activity.uiState.onConfirm()
                LifecycleScopes.scopeOf(activity).launch(block = CoroutineBlock(21, activity, null))
            }
        }
    }
}
