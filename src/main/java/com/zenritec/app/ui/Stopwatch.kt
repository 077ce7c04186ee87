/*
 * Converts the given duration to milliseconds and starts the interval counter at zero. It reads
 * the ticker once at construction to set the previous time.
 */
package com.zenritec.app.ui

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

    class Stopwatch(
        duration: Long, unit: TimeUnit,
        val watch: Ticker = ClockTicker(10)
    ) {
        val lock = Any()
        private val durationMillis = unit.toMillis(duration)
        private val intervalTime = AtomicInteger(ZERO)
        private val previousTime = AtomicLong()

        init { previousTime.set(watch.read()) }

        interface Ticker { fun read(): Long }
        companion object { const val ZERO = 0 }
    }
