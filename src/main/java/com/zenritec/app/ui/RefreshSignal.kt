/*
 * Closing sends a signal without suspending, and it is delivered only if a receiver is already
 * waiting.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.channels.Channel

class RefreshSignal : Closeable2 {
    val channel: Channel<Unit> = Channel(Channel.RENDEZVOUS)
    override fun close() {
        channel.trySend(Unit)
    }
}
