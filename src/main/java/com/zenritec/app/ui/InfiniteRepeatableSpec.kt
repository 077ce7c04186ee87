/*
 * Describes an animation that repeats a duration based spec forever, with a repeat mode and a
 * start offset in nanoseconds. Construction rejects an inner spec whose duration checks come out
 * as zero. vectorize turns the inner spec into its density-specific form and wraps it in a
 * RepeatSpec. Equality and hashing both use the inner spec, the mode and the offset.
 */
package com.zenritec.app.ui

import kotlin.DeprecationLevel

/**
 * [AnimationSpec] that plays a certain duration based animation infinitely.
 *
 * @param easing the duration based animation to repeat
 */
class InfiniteRepeatableSpec<T>(
    val easing: SpecProvider,
    val repeatMode: RepeatMode = RepeatMode.Restart,
    val startOffset: Long =
        DurationUtils.toNanos(0)
) :
    AnimationSpec {
    init {
        // Throws IllegalArgumentException when the inner spec has zero length.
        require(!easing.hasZeroDuration()) {
            "Animation to be infinitely repeated cannot have a 0-duration"
        }
    }

    /**
     * Creates an [InfiniteRepeatableSpec] that repeats the duration based animation infinitely.
     */
    @Deprecated(message = "This constructor has been deprecated", level = DeprecationLevel.HIDDEN)
    @Suppress("Deprecation")
    constructor(easing: SpecProvider, repeatMode: RepeatMode = RepeatMode.Restart) :
            this(easing, repeatMode, DurationUtils.toNanos(0))

    /**
     * Only the four listed types are checked, and any other type counts as nonzero. A TimedSpec
     * with a 0 ms duration and a 200 ms delay passes, because both values must be zero to fail.
     */
    private fun SpecProvider.hasZeroDuration(): Boolean {
        return when (this) {
            is TimedSpec -> {
                durationMillis == 0 && delayMillis == 0
            }

            is DurationSpec -> {
                duration == 0
            }

            is SpecWrapper -> {
                spec.duration == 0
            }

            is SizedShape -> {
                size == 0 && padding == 0
            }

            else -> {
                false
            }
        }
    }

    override fun vectorize(density: Density2): RepeatSpec {
        return RepeatSpec(
            easing.createFor(density),
            repeatMode,
            startOffset
        )
    }

    override fun equals(other: Any?) =
        other is InfiniteRepeatableSpec<*> && other.easing == easing &&
                other.repeatMode == repeatMode && other.startOffset == startOffset

    override fun hashCode(): Int {
        // Uses the same three fields as equals, combined with the usual 31 multiplier, so equal
        // specs get equal hashes.
        var result = easing.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + startOffset.hashCode()
        return result
    }
}
