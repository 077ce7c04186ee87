/*
 * Publishes events to any number of collectors through a shared flow.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventChannel : MutableInteractionSource {
    /**
     * No replay and 16 buffered slots, dropping the oldest when full, so emit never suspends and
     * tryEmit always returns true.
     */
    val publicKey = MutableSharedFlow<EventPayload>(
        0,
        16,
        BufferOverflow.DROP_OLDEST
    )
    override suspend fun emit(interaction: EventPayload) {
        publicKey.emit(
            interaction
        )
    }
    override fun tryEmit(interaction: EventPayload): Boolean = publicKey.tryEmit(interaction)
    override fun interactions(): Flow<EventPayload> = publicKey
}
