package com.zenritec.app.ui

import com.zenritec.app.models.ChannelByCategory
import kotlinx.coroutines.CoroutineScope

// Mode 0 loads the channel for `tag` from the channel API and returns null on any exception;
// other modes run a channel lookup task and return its Result.
class ChannelFetchCoroutine(val mode: Int, val tag: String) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        if (mode == 0) {
            try {
                // A body of another type fails the cast, and the failure is caught like a network
                // error.
                return ChannelApiProvider.instance().fetchChannel(tag).body as ChannelByCategory?
            } catch (e: Exception) {
                // Any exception becomes null, so callers cannot tell a failure from a missing
                // channel.
                return null
            }
        }
        return SafeCalls.runSafely(ChannelLookupTask(3, tag, null))
    }
}
