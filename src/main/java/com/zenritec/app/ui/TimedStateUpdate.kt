/*
 * Wraps any pending request in EmitterValue, emits it and clears state. It then emits and stores a
 * new Request2 for delayMillis.
 */
package com.zenritec.app.ui

suspend fun timedStateUpdate(
    state: ObservableState<Resource2.Request2?>,
    delayMillis: Long,
    emitter: InteractionEmitter?
) {
    state.value?.let {
        emitter?.emit(EmitterValue(it))
        state.value = null
    }
    val request = Resource2.Request2(delayMillis)
    emitter?.emit(request)
    state.value = request
}
