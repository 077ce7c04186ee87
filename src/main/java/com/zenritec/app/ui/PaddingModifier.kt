/*
 * Describes padding on four sides as a node element. create builds a PaddingModifier2 from the
 * values, and update copies them onto an existing node so that node can be reused. Construction
 * rejects any negative side. equals and hashCode let elements with equal values match.
 */
package com.zenritec.app.ui

internal class PaddingModifier(
    @JvmField val start: Float = 0f,
    @JvmField val top: Float = 0f,
    @JvmField val end: Float = 0f,
    @JvmField val bottom: Float = 0f,
    @JvmField val rtlAware: Boolean,
    @JvmField val inspectorInfo: Function1<*, *>
) :
    NodeElement<PaddingModifier2>() {
    override fun create(): PaddingModifier2 {
        return PaddingModifier2(start, top, end, bottom, rtlAware)
    }

    override fun update(node: PaddingModifier2) {
        val paddingNode = node
        paddingNode.start = start
        paddingNode.top = top
        paddingNode.end = end
        paddingNode.bottom = bottom
        paddingNode.rtlAware = rtlAware
    }

    /**
     * inspectorInfo takes no part in equality or hashing, so two elements that differ only there
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        val paddingModifier = other as? PaddingModifier ?: return false
        return Colors.equalsValue(start, paddingModifier.start) &&
                Colors.equalsValue(top, paddingModifier.top) &&
                Colors.equalsValue(end, paddingModifier.end) && Colors.equalsValue(
            bottom,
            paddingModifier.bottom
        ) && rtlAware == paddingModifier.rtlAware
    }

    override fun hashCode(): Int {
        // The Boolean adds 1231 for true and 1237 for false, the same values Java's
        // Boolean.hashCode uses.
        return FloatUtils.combine(
            FloatUtils.combine(
                FloatUtils.combine(start.toBits() * 31, top, 31),
                end,
                31
            ),
            bottom,
            31
        ) + if (this.rtlAware) 1231 else 1237
    }

    init {
        // NaN counts as a valid value here
        val startValid = if (!(start >= 0.0f) && !start.isNaN()) 0 else 1
        val topValid = if (!(top >= 0.0f) && !top.isNaN()) 0 else 1
        val endValid = if (!(end >= 0.0f) && !end.isNaN()) 0 else 1
        val bottomValid = if (!(bottom >= 0.0f) && !bottom.isNaN()) 0 else 1
        // Example: start -1f gives startValid 0, so the and of all four flags is 0 and
        // construction fails.
        if ((startValid and topValid and endValid and bottomValid) == 0) {
            ArgumentErrors.fail("Padding must be non-negative")
        }
    }
}
