/*
 * Finds grapheme cluster boundaries in the inherited charSequence with a locale-specific
 * BreakIterator character instance. following returns the cluster that starts at the first
 * boundary at or after an offset. preceding returns the cluster that ends at the last boundary at
 * or before an offset. Both methods reload the text on every call, so changes to charSequence are
 * picked up. Both return a packed start and end, or null for empty text, an out-of-range offset,
 * or a missing boundary.
 */
package com.zenritec.app.ui

import java.text.BreakIterator
import java.util.Locale

/**
 * Utility to find grapheme cluster boundaries.
 *
 * This is based on java.text.BreakIterator.
 */
internal open class GraphemeBreakIterator(localeList: Locale) : ConstraintBase() {
    val impl: BreakIterator =
        BreakIterator.getCharacterInstance(localeList)

    override fun following(startPos: Int): IntArray? {
        val textLength: Int = charSequence.length
        if (textLength <= 0) {
            return null
        }
        if (startPos >= textLength) {
            return null
        }
        // A negative start is clamped to 0, so isBoundary always gets an offset inside the text.
        var pos: Int = startPos.coerceAtLeast(minimumValue = 0)
        impl.setText(charSequence.toString())

        // This moves forward to a boundary when startPos falls inside a cluster. For "ab",
        // following(0) is already at boundary 0, end becomes 1, and the result packs 0 and 1.
        while (!impl.isBoundary(/* offset = */ pos)) {
            pos = impl.following(/* offset = */ pos)
            if (pos == BreakIterator.DONE) {
                return null
            }
        }

        val end: Int = impl.following(/* offset = */ pos)
        if (end != BreakIterator.DONE) {
            return pack(start = pos, end = end)
        }
        return null
    }

    override fun preceding(startPos: Int): IntArray? {
        val textLength: Int = charSequence.length
        if (textLength <= 0) {
            return null
        }
        if (startPos <= 0) {
            return null
        }
        // A start past the end is clamped to the text length, which is itself a boundary.
        var pos: Int = startPos.coerceAtMost(maximumValue = textLength)
        impl.setText(charSequence.toString())
        while (!impl.isBoundary(/* offset = */ pos)) {
            pos = impl.preceding(/* offset = */ pos)
            if (pos == BreakIterator.DONE) {
                return null
            }
        }

        // For "ab", preceding(2) starts at boundary 2, begin becomes 1, and the result packs 1 and
        // 2.
        val begin: Int = impl.preceding(/* offset = */ pos)
        if (begin != BreakIterator.DONE) {
            return pack(start = begin, end = pos)
        }
        return null
    }

    companion object {
        var instance: GraphemeBreakIterator? = null
    }
}
