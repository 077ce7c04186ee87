/*
 * Coroutine dispatcher singleton that forwards both dispatch and isDispatchNeeded to
 * Dispatchers.Default, so work it runs uses the shared default thread pool.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DefaultDispatcher : CoroutineDispatcher() {

    private val delegate: CoroutineDispatcher = Dispatchers.Default

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        delegate.dispatch(context, block)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        delegate.isDispatchNeeded(context)
}
