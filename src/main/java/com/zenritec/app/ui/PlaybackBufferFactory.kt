/*
 * Builds a DefaultLoadControl with fixed buffer durations and a byte target that depends on
 * isLowMemory.
 */
package com.zenritec.app.ui

import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator as BufferAllocator

object PlaybackBufferFactory {
    fun createLoadControl(isLowMemory: Boolean = false): DefaultLoadControl {
        val maxBufferMs = 15_000

        // The durations are minimum 5 s, maximum 15 s, 1.5 s to start playback and 2.5 s after a
        // rebuffer. Because time takes priority, the 5 or 10 MiB target does not cut buffering
        // below the minimum.
        return DefaultLoadControl.Builder()
            .setAllocator(BufferAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setBufferDurationsMs(
                5_000, maxBufferMs,
                1_500, 2_500
            )
            .setTargetBufferBytes(
                if (isLowMemory) 5 * 1024 * 1024
                else 10 * 1024 * 1024  // 10MB target
            )
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
    }
}
