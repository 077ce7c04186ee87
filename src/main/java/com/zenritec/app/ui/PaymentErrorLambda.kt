package com.zenritec.app.ui

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Tells the user that a payment request failed (kind 0: creating the transaction), on the main thread. */
class PaymentErrorLambda(
    private val context: Context,
    private val error: Throwable,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = context as? Activity ?: return
        if (activity.isFinishing) return
        val dialog = DialogFactoryHolder.create(activity)
        DialogBuilderHelpers.setTitle(dialog, "Payment failed", 0)
        DialogBuilderHelpers.setMessage(dialog, error.message ?: "", 0)
        DialogBuilderHelpers.setCloseButton(dialog, "Close")
    }
}
