/*
 * Turns optional bounds and a count into ChainedOperations around a NumberField, with a leading
 * '-' when invert is set. buildRange makes one segment for each value from the lower bound up to
 * the count and pairs each one with a space-prefixed copy of the smaller ones, then handles values
 * above count. buildSegment builds each single piece and removes the inversion offset again.
 */
package com.zenritec.app.ui

object RangeTextFormatter {

    @JvmStatic
    fun buildRange(
        start: Int?,
        end: Int?,
        count: Int?,
        setter: FieldSetter,
        name: String,
        invert: Boolean
    ): ChainedOperations {
        // With invert set, both bounds are raised by one and buildSegment lowers them again, so
        // the sign does not shift the NumberField bounds. A null end means there is no upper
        // limit.
        val low = (start ?: 1) + (if (invert) 1 else 0)
        val high = if (end == null) Int.MAX_VALUE else (end + if (invert) 1 else 0)
        val countSafe = count ?: 0
        val last = Math.min(high, countSafe)
        // Once the lower bound reaches min(high, count), a single segment covers the whole range.
        // Example: start 3, end 5 and count 2 give low 3 and last 2, so the result is one segment
        // from 3 to 5.
        if (low >= last) {
            return buildSegment(invert, setter, name, low, high)
        }

        var content = buildSegment(invert, setter, name, low, low)
        var mid = low
        // Example without invert: start null, end 3 and count 2 give low 1 and last 2, so after
        // one pass the content offers 2..2 or a space followed by 1..1.
        while (mid < last) {
            mid++
            content = ChainedOperations(
                emptyList(),
                listOf(
                    buildSegment(invert, setter, name, mid, mid),
                    Chains.concat(listOf(ChainedOperations(listOf(ConstantText(" ")), emptyList()), content))
                )
            )
        }
        // When count is above high, spaces pad the difference; when count is below high, a segment
        // from count+1 to high is offered alongside the content. In the example, count 2 is below
        // high 3, so a 3..3 segment is added.
        return when {
            countSafe > high -> Chains.concat(
                listOf(
                    ChainedOperations(listOf(ConstantText(" ".repeat(countSafe - high))), emptyList()),
                    content
                )
            )
            countSafe == high -> content
            else -> ChainedOperations(
                emptyList(),
                listOf(
                    buildSegment(invert, setter, name, countSafe + 1, high),
                    content
                )
            )
        }
    }

    @JvmStatic
    fun buildSegment(
        invert: Boolean,
        formatter: FieldSetter,
        position: String,
        fromVersion: Int,
        toVersion: Int
    ): ChainedOperations {
        // toVersion must be at least 1, or at least 2 with invert, so the NumberField's upper
        // bound is always at least 1.
        check(toVersion >= (if (invert) 1 else 0) + 1)
        val wrappers = ArrayList<Any>()
        if (invert) wrappers.add(ConstantText("-"))
        wrappers.add(
            FieldGroup(
                listOf(
                    NumberField(
                        fromVersion - if (invert) 1 else 0,
                        toVersion - if (invert) 1 else 0,
                        formatter,
                        position,
                        invert
                    )
                )
            )
        )
        return ChainedOperations(wrappers.toList(), emptyList())
    }
}
