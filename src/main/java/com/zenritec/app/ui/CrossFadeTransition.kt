/*
 * Decides how a source result reaches a target. Factory.create returns ys7 for a source that is
 * not fxa or whose c is ta2.MEMORY_CACHE, and a CrossFadeTransition otherwise. That transition's
 * release builds a CrossFadeDrawable and passes it to target.b for fxa sources or target.d for zg3
 * sources.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.fxa
import com.zenritec.app.ui.qrb
import com.zenritec.app.ui.s05
import com.zenritec.app.ui.ta2
import com.zenritec.app.ui.ys7
import com.zenritec.app.ui.zg3

class CrossFadeTransition(
    val target: qrb,
    val source: s05,
    val durationMillis: Int = 100,
    val shouldFadeIn: Boolean = false,
) : Lifecycle2 {

    init {
        // A zero or negative duration throws IllegalArgumentException at construction, as it does
        // in Factory.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun release() {
        // The fifth argument is false only when source is an fxa whose getIsSampled() returns
        // true.
        val drawable = CrossFadeDrawable(
            target.e(),
            source.a(),
            source.b().getConfig(),
            durationMillis,
            source !is fxa || !source.getIsSampled(),
            shouldFadeIn
        )

        when (source) {
            is fxa -> target.b(drawable)
            is zg3 -> target.d(drawable)
        }
    }

    class Factory(
        val durationMillis: Int = 100,
        val shouldFadeIn: Boolean = false
    ) : Lifecycle2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: qrb, source: s05): Lifecycle2 {
            return when {
                source !is fxa -> ys7(target, source)
                source.c == ta2.MEMORY_CACHE -> ys7(target, source)
                else -> CrossFadeTransition(target, source, durationMillis, shouldFadeIn)
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is Factory &&
                durationMillis == other.durationMillis &&
                shouldFadeIn == other.shouldFadeIn)
        }

        override fun hashCode(): Int {
            // Equal factories hash alike. For example, 100 and false give 100*31+1237 = 4337.
            var result = durationMillis * 31 + if (shouldFadeIn) 1231 else 1237
            return result
        }
    }
}
