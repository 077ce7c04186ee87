/*
 * Computes a horizontal position for a text offset and caches the last result, keyed by offset and
 * flags. The same offset field also accumulates transformed deltas in the DeltaTransform mode.
 * Which constructor was used decides the type of source, so each method needs the matching source
 * type.
 */
package com.zenritec.app.ui

class CursorTracker {
    var offset: Float = 0f
    var lastKey: Int
    val source: Any

    constructor(lastKey: Int, source: DeltaTransform) {
        this.lastKey = lastKey
        this.source = source
    }

    constructor(source: TextLayoutWrapper) {
        this.source = source
        // The value -1 never equals a key built from a non-negative offset, so the first lookup
        // always computes.
        lastKey = -1
    }

    fun computeOffset(offset: Int, useVerticalScroll: Boolean, cache: Boolean, isHorizontal: Boolean): Float {
        val text = source as TextLayoutWrapper
        val atLineEdge = if (useVerticalScroll) {
            val line = LayoutLineHelper.getLineForOffset(text.layout, offset, useVerticalScroll)
            val lineStart = text.layout.getLineStart(line)
            val lineEnd = text.getLineEnd(line)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }
        // The cache key packs the offset together with the line-edge and direction flags.
        val key = offset * 4 + if (isHorizontal) {
            if (atLineEdge) 0 else 1
        } else {
            if (atLineEdge) 2 else 3
        }

        if (lastKey == key) return this.offset

        val position = if (isHorizontal) {
            text.getPrimaryHorizontal(offset, useVerticalScroll)
        } else {
            text.getSecondaryHorizontal(offset, useVerticalScroll)
        }
        // When cache is false, the result is returned but the stored key and position stay
        // unchanged.
        if (cache) {
            lastKey = key
            this.offset = position
        }
        return position
    }

    suspend fun accumulate(delta: Float) {
        offset += ((source as DeltaTransform).invoke(delta) as Number).toFloat()
    }
}
