package com.zenritec.app.ui

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

/**
 * Runs the given action on the view's handler thread, wrapped with the view's
 * exception handler when one is set.
 */
class HandlerPostLambda(@JvmField val target: HostView) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        var action = p1 as Function0<*>
        val view = this.target
        val exceptionHandler = view.uncaughtExceptionHandler
        if (exceptionHandler != null) {
            // The wrap happens before dispatch, so both the inline run and the posted run go
            // through the exception handler.
            action = ExceptionGuardedAction(action, exceptionHandler)
        }
        val handler: Handler? = view.handler
        // The action runs inline when already on the handler's looper. With no handler, it runs
        // inline only on a thread without a Looper. Anywhere else the post call below is skipped
        // and the action never runs.
        if (handler?.looper == Looper.myLooper()) {
            action.invoke()
        } else {
            val postHandler: Handler? = view.handler
            postHandler?.post(RunnableAdapter(2, action))
        }
        return Unit
    }
}
