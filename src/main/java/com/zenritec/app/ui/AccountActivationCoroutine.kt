/*
 * Sends an activation request through SuspendWorker.safeApiCall and turns the result into a dialog
 * on AccountActivationActivity. The type field splits the flow between 0 and any other value: it
 * picks the title and the listener arguments, and only a non-zero type calls onActivated. The
 * progress dialog is dismissed first on both paths, and a failure goes to ActivationErrorHandler
 * on the main dispatcher.
 */
package com.zenritec.app.ui

import com.zenritec.app.models.ApiResponse
import com.zenritec.app.screens.activities.AccountActivationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountActivationCoroutine(
    private val activity: AccountActivationActivity,
    private val type: Int
) {

    suspend fun invokeSuspend() {
        val result: Result<ApiResponse> = SuspendWorker.safeApiCall(ActivationRequest(activity, null, type))

        if (result.isSuccess) {
            activity.progressDialog().dismiss()

            val apiResponse = result.getOrNull()

            // Check if already activated
            if (apiResponse?.code == "ALREADY_ACTIVATED") {
                // An ALREADY_ACTIVATED code always gets a Congratulations dialog with a Go to Log
                // In button, whatever the type.
                val alertDialog = DialogFactoryHolder.create(activity)
                DialogBuilderHelpers.title(alertDialog, "Congratulations", 0, 6)
                DialogBuilderHelpers.message(alertDialog, apiResponse!!.msg, 0, 6)

                // The two branches differ only in the listener argument: 1 for type 0, 2 for any
                // other type.
                if (type == 0) {
                    DialogBuilderHelpers.positiveButton(alertDialog, "Go to Log In", com.vibox.play.R.drawable.btn_rounded_primary, -1, ActivationClickListeners(activity, 1))
                } else {
                    DialogBuilderHelpers.positiveButton(alertDialog, "Go to Log In", com.vibox.play.R.drawable.btn_rounded_primary, -1, ActivationClickListeners(activity, 2))
                }
            } else {
                // Any other success code. A non-zero type calls onActivated before its dialog is
                // built; type 0 gets a Sorry title and CloseClickListener(0), while type 1 gets
                // Congratulations and CloseClickListener(1).
                if (type != 0) {
                    activity.onActivated()
                }

                val alertDialog = DialogFactoryHolder.create(activity)
                if (type == 0) {
                    DialogBuilderHelpers.title(alertDialog, "Sorry", 0, 6)
                } else {
                    DialogBuilderHelpers.title(alertDialog, "Congratulations", 0, 6)
                }

                DialogBuilderHelpers.message(alertDialog, apiResponse!!.msg, 0, 6)

                if (type == 0) {
                    DialogBuilderHelpers.closeButton(alertDialog, "Close", CloseClickListener(0), 6)
                } else {
                    DialogBuilderHelpers.closeButton(alertDialog, "Close", CloseClickListener(1), 6)
                }
            }
        } else {
            val error = result.exceptionOrNull()

            activity.progressDialog().dismiss()

            // The error handler is cast to a suspend block and run with withContext, so
            // invokeSuspend waits for it to finish on the main thread.
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, ActivationErrorHandler(activity, error, null, type) as suspend CoroutineScope.() -> Any?)
        }
    }

}
