/*
 * Animation provider that wraps the delegate's animation for a given density in a DelayedAnimation
 * of timeoutMs. Equality and hashing use both fields.
 */
package com.zenritec.app.ui

class TimeoutSource(val delegate: AnimationSpec3, val timeoutMs: Long) : AnimationProvider {

    override fun create(density: Density2): VectorAnimation {
        return DelayedAnimation(delegate.create(density), timeoutMs)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TimeoutSource) return false
        val timeoutSource = other
        return timeoutSource.timeoutMs == timeoutMs && timeoutSource.delegate == delegate
    }

    override fun hashCode(): Int {
        val hashCode = delegate.hashCode() * 31
        val j = timeoutMs
        // Folds the 64-bit timeout into an int in the same way Long.hashCode does.
        return hashCode + (j xor (j ushr 32)).toInt()
    }
}
