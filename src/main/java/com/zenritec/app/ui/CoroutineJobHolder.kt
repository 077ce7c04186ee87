/*
 * Runs block in its own scope and keeps at most one job from it. c() cancels any running job
 * before launching a new one, and e() and f() both cancel it with t24(1) and clear the field.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.t24
import com.zenritec.app.ui.ut1
import com.zenritec.app.ui.vd9
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

public class CoroutineJobHolder(
    public val context: CoroutineContext,
    public val block: suspend CoroutineScope.() -> Unit,
) : vd9, CoroutineExceptionHandler {

    /**
     * Adding this replaces any handler already in context, so the original handler is reached only
     * through this.context in handleException.
     */
    public val scope: CoroutineScope = CoroutineScope(context + this)
    public var job: Job? = null

    override fun c() {
        job?.cancel("Old job was still running!", null)
        job = scope.launch(block = block)
    }

    override fun e() {
        job?.cancel(t24(1))
        job = null
    }

    override fun f() {
        job?.cancel(t24(1))
        job = null
    }

    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler.Key

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        context[ut1.e]?.a(this, exception)
        // If the constructor's context holds no handler, the exception is rethrown after ut1.e's
        // entry has seen it.
        this.context[CoroutineExceptionHandler.Key]?.handleException(context, exception)
            ?: throw exception
    }
}
