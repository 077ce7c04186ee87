package com.zenritec.app.ui

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Runs the producer in a child coroutine and emits everything it sends, then cancels the producer job.
suspend fun <T> FlowCollector<T>.emitFromProducer(producer: suspend (SendChannel<T>) -> Unit) = coroutineScope {
    // This is a rendezvous channel: each send suspends until the item is emitted, so the producer
    // runs at the collector's pace.
    val channel = Channel<T>()
    val job = launch {
        try {
            producer(channel)
        } finally {
            // Closing in finally ends the loop below even if the producer throws or is cancelled.
            channel.close()
        }
    }
    for (item in channel) {
        emit(item)
    }
    job.cancel()
}
