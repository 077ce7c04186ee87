/*
 * Maps an endless play time onto a single iteration of the wrapped spec. getPlayTimeNanos folds
 * the time into the current iteration, and getAdjustedEndValue chooses the velocity to pass on.
 * Both value and velocity queries run that pair and then delegate to spec. Milliseconds are
 * converted to nanoseconds once, in init.
 */
package com.zenritec.app.ui

/**
 * Repeats the animation of [spec] without end. Each iteration either starts again from the
 * beginning ([RepeatMode.Restart]) or every other iteration plays in reverse, shifted by the
 * given start offset.
 */
class RepeatSpec(
    val spec: NodeFactory,
    val repeatMode: RepeatMode = RepeatMode.Restart,
    startOffsetMs: OffsetMillis = OffsetMillis(0)
) : TimedAnimationSpec {

    private val iterationDuration: Long
    private val startOffset: Long

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "This method has been deprecated in favor of the constructor that accepts start offset."
    )
    /**
     * With HIDDEN deprecation this constructor cannot be called from source but stays callable
     * from compiled code; it forwards a zero offset.
     */
    constructor(spec: NodeFactory, repeatMode: RepeatMode = RepeatMode.Restart) :
        this(spec, repeatMode, OffsetMillis(0))

    init {
        val delay = spec.delayMillis
        // The iteration length includes the spec's delay: 300 ms of duration plus 100 ms of delay
        // gives 400,000,000 ns.
        iterationDuration = (spec.durationMillis + delay) * 1_000_000L
        startOffset = startOffsetMs.value * 1_000_000L
    }

    override fun isInfinite(): Boolean = true

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        val playTime = getPlayTimeNanos(playTimeNanos)
        val adjustedEndVelocity = getAdjustedEndValue(
            playTimeNanos,
            initialValue,
            initialVelocity,
            targetValue
        )
        return spec.getValueFromNanos(playTime, initialValue, targetValue, adjustedEndVelocity)
    }

    fun getPlayTimeNanos(playTimeNanos: Long): Long {
        // Any time before the offset is reached clamps to 0, the start of the first iteration.
        if (playTimeNanos + startOffset <= 0) return 0L

        val totalPlayTimeIncludingDelay = playTimeNanos + startOffset
        // A zero iterationDuration makes this division throw ArithmeticException. Example with 400
        // ms iterations, no offset and a mode other than Restart: at 900 ms the iteration is 2,
        // which is even, giving 100 ms. At 500 ms the iteration is 1, which is odd, giving 800 −
        // 500 = 300 ms, played backward.
        val iteration: Long = totalPlayTimeIncludingDelay / iterationDuration
        return when {
            repeatMode == RepeatMode.Restart || iteration % 2 == 0L -> totalPlayTimeIncludingDelay - iteration * iterationDuration
            else -> (iteration + 1) * iterationDuration - totalPlayTimeIncludingDelay
        }
    }

    // Once play time has passed the first iteration, uses the velocity at the end of that
    // iteration; otherwise the initial velocity.
    fun getAdjustedEndValue(
        playTimeNanos: Long,
        initialValue: AnimVector,
        initialVelocity: AnimVector,
        targetValue: AnimVector
    ): AnimVector {
        val adjustedNanos = playTimeNanos + startOffset
        // Past the first iteration, this uses spec's velocity at iterationDuration − startOffset
        // ns. At exactly iterationDuration, the initial velocity is still used.
        return if (adjustedNanos > iterationDuration) {
            spec.getVelocityFromNanos(
                iterationDuration - startOffset,
                initialValue,
                targetValue,
                initialVelocity
            )
        } else {
            initialVelocity
        }
    }

    /**
     * Long.MAX_VALUE stands for a duration that never ends, matching isInfinite.
     */
    override fun getDurationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long =
        Long.MAX_VALUE

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        val playTime = getPlayTimeNanos(playTimeNanos)
        val adjustedEndVelocity = getAdjustedEndValue(
            playTimeNanos,
            initialValue,
            initialVelocity,
            targetValue
        )
        return spec.getVelocityFromNanos(playTime, initialValue, targetValue, adjustedEndVelocity)
    }

    override fun getEndVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector =
        getVelocityFromNanos(Long.MAX_VALUE, initialValue, targetValue, initialVelocity)
}
