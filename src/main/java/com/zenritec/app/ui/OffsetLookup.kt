package com.zenritec.app.ui

/**
 * For the target state yields the measured size, or [offset] while that is unspecified;
 * for any other state yields its stored size, or zero when none is stored.
 */
class OffsetLookup(
    val key: TransitionScope,
    val offset: Long,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val size = if (state == key.transition.targetState()) {
            if (key.measuredSize == SizeConstants.unspecified) {
                offset
            } else {
                key.measuredSize
            }
        } else {
            // sizeMap values must be PackedSize, or the cast throws.
            val holder = key.transition.sizeMap.get(state) as ValueState?
            if (holder != null) {
                (holder.value as PackedSize).packedValue
            } else {
                0L
            }
        }
        // The result is always wrapped, so a missing entry gives a zero size, never null.
        return PackedSize(size)
    }
}
