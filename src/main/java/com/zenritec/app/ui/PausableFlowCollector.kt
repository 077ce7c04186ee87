package com.zenritec.app.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.yield

// Forwards each value to `downstream`. While the shared paused flag is set, it first yields and
// then waits on that flag's flow before forwarding.
class PausableFlowCollector(
    val downstream: FlowCollector<Any?>,
    val state: DiffArgs
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val value2 = value as SourceList
        // When not paused, values pass straight through with no suspension.
        if (state.paused.value) {
            // Yielding first lets other coroutines run before this one waits on the flag.
            yield()
            // Suspends until ResumePredicate accepts a flag value; if the flow completes first,
            // the value is still forwarded.
            state.paused.firstOrNull(ResumePredicate(2, null) as suspend (Boolean) -> Boolean)
        }
        downstream.emit(value2)
    }
}
