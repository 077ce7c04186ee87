/*
 * Sends the feedback form through the API and then sets the progress flag. If the context is a
 * running activity, it fills a message dialog with the server's message on success or the error on
 * failure, and adds a Close button.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.content.Context
import com.zenritec.app.common.UserViewModel
import com.zenritec.app.models.FeedBack
import kotlinx.coroutines.CoroutineScope

/** Sends the settings' feedback form (POST Auth/Feedback) and tells the user how it went. */
class ActivationCoroutine(
    private val userViewModel: UserViewModel,
    private val context: Context,
    private val name: String,
    private val email: String,
    private val phone: String,
    private val message: String,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The call finishes before any UI work, and its outcome is a Result that is handled below.
        val result = safeApiCall { AppContextStore.apiService().sendFeedback(FeedBack(name, email, phone, message)) }
        // true is the value that makes AccountSettingCollector hide home's loading dialog.
        userViewModel._progressBar.value = true
        // With a non-activity context or a finishing activity, no dialog is shown, though the flag
        // is already set.
        val activity = context as? Activity ?: return
        if (activity.isFinishing) return
        val dialog = DialogFactoryHolder.create(activity)
        result.onSuccess {
            DialogBuilderHelpers.setTitle(dialog, "Thank you", 0)
            DialogBuilderHelpers.setMessage(dialog, it.msg, 0)
        }.onFailure {
            // The failure message also goes to the view model's error value. A null message leaves
            // the dialog text empty.
            userViewModel.error.value = it.message
            DialogBuilderHelpers.setTitle(dialog, "Sorry", 0)
            DialogBuilderHelpers.setMessage(dialog, it.message ?: "", 0)
        }
        DialogBuilderHelpers.setCloseButton(dialog, "Close")
    }
}
