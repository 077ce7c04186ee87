/*
 * If the coroutine context holds a ContextDispatcher, returns that dispatcher's result. Otherwise
 * it hands the producer to the context's ClockLookup dispatch.
 */
package com.zenritec.app.ui

import kotlin.coroutines.coroutineContext

object SuspendDispatchHelper {
    @JvmStatic
    suspend fun withContextOrDefault(
        producer: Function1<Any?, Any?>
    ): Any? {
        val dispatcher = coroutineContext[ContextDispatcherKey] as ContextDispatcher?
        if (dispatcher == null) {
            return ClockLookup.from(coroutineContext).dispatch(producer)
        }
        DeferredCall(1, producer, null)
        return dispatcher.result()
    }
}
