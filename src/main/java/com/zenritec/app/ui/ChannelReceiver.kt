package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class ChannelReceiver(
    private val channel: Channel<Any?>
) {
    // Runs a companion job while waiting for the first element and cancels it afterwards.
    suspend fun CoroutineScope.receiveFirst(): Any? {
        val completionJob = launch {
            repeat(2) { }
        }
        // The finally cancels the companion job even when receive throws or the caller is
        // cancelled.
        try {
            return channel.receive()
        } finally {
            completionJob.cancel()
        }
    }
}
