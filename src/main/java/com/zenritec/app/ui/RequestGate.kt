/*
 * Collects pending callbacks under one lock, then either hands them all to drain or fails them all
 * with the first error. An AtomicInteger packs a live-request count with a 4-bit generation.
 * acquire raises the count, while drain and fail zero the count and step the generation. failure
 * is never cleared here, so every acquire after it fails its callback at once.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

import java.util.concurrent.atomic.AtomicInteger

class RequestGate {

    val stateCounter = AtomicInteger(0)
    val lock = Any()

    var pending = PendingSubscriptions()
    var spare = PendingSubscriptions()
    var failure: Throwable? = null

    fun acquire(callback: PendingCallback, onFirstRequest: (() -> Unit)?): Registration {
        var isFirst = false
        val snapshotCount = Ref.IntRef()
        snapshotCount.element = -1

        synchronized(lock) {
            // After a failure, the callback fails inside the lock and the empty handle returns
            // without being registered.
            failure?.let { error ->
                callback.fail(error)
                return ContentScaleFit.Empty
            }

            val oldState = stateCounter.increment()

            // updateAndGet returns the new value, so a count of 1 means this is the first request
            // since the last reset.
            isFirst = oldState.liveCount() == 1

            snapshotCount.element = oldState.generation()

            pending.add(callback)
        }

        // Runs outside the lock; if it throws, fail also fails this callback, because the callback
        // is already pending.
        if (isFirst && onFirstRequest != null) {
            try {
                onFirstRequest.invoke()
            } catch (error: Throwable) {
                fail(error)
            }
        }

        // The returned handle gets the generation captured under the lock.
        return StateRememberer(LambdaDispatcher2(callback, this, snapshotCount, 0))
    }

    fun fail(error: Throwable) {
        synchronized(lock) {
            // Only the first error is kept; later calls change nothing.
            if (failure != null) return

            failure = error

            repeat(pending.size) { index ->
                (pending.content[index] as PendingCallback).fail(error)
            }

            pending.clear()

            stateCounter.nextGeneration()
        }
    }

    fun drain(onReady: (PendingCallback) -> Unit) {
        synchronized(lock) {
            val snapshot = pending
            // The swap makes an acquire from inside onReady, allowed because the monitor is
            // reentrant, join the fresh list rather than the snapshot.
            pending = spare
            spare = snapshot
            // Advance the generation and reset the live count in a single CAS.
            stateCounter.nextGeneration()
            repeat(snapshot.size) { index -> onReady(snapshot.get(index)) }
            snapshot.clear()
        }
    }

    // The low 27 bits count live requests; bits 27-30 hold a 4-bit generation.
    private fun Int.liveCount() = this and 0x7ffffff

    private fun Int.generation() = (this ushr 27) and 0xf

    private fun AtomicInteger.increment() = updateAndGet { state -> state + 1 }

    private fun AtomicInteger.nextGeneration() = updateAndGet { state ->
        ((state.generation() + 1) and 0xf) shl 27
    }

}
