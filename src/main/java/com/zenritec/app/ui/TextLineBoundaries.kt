/*
 * Computes character ranges that fit one node height of text, stepping forward from a start offset
 * or backward from an end offset. The shared instance is created lazily on first read, and node
 * and layoutResult must be assigned before either pattern method runs. Both methods read the
 * node's height from its frame rect and turn vertical positions into line numbers through the
 * layout's multi-paragraph. They then use findLineEdge to turn the boundary line into a character
 * offset for pack.
 */
package com.zenritec.app.ui

import android.graphics.Rect

/**
 * Finds the text range covered by one node height of lines, based on the layout result.
 */
internal class TextLineBoundaries private constructor() : ConstraintBase() {
    /** Temporary rect holder. */
    private val scratchRect = Rect()

    lateinit var node: SemanticsNode2
    lateinit var layoutResult: ResultItem

    companion object Companion {
        private val rtlDirection = BidiRun.Rtl
        private val ltrDirection = BidiRun.Ltr

        var instance: TextLineBoundaries? = null
            get() = field ?: TextLineBoundaries().also { field = it }
            private set
    }

    override fun getRowPattern(startCharOffset: Int): IntArray? {
        // Returns null for empty inherited text or a start at or past its end.
        if (text.isEmpty() || startCharOffset >= text.length) return null

        // A frame rect that throws IllegalStateException yields no range instead of propagating
        // the exception.
        val nodeHeight = try {
            node.frameRect.let { Math.round(it.bottom - it.top) }
        } catch (e: IllegalStateException) {
            return null
        }

        val inclusiveStartOffset: Int = startCharOffset.coerceAtLeast(0)
        val currentTextLine = layoutResult.multiParagraph.lineOf(inclusiveStartOffset)
        val currentLineBottomPosition = layoutResult.multiParagraph.getLineTop(currentTextLine) + nodeHeight
        val lastLineBottomPosition =
            layoutResult.multiParagraph.getLineTop(layoutResult.multiParagraph.lineCount - 1)
        val inclusiveEndLine: Int =
            (if (currentLineBottomPosition < lastLineBottomPosition) {
                layoutResult.multiParagraph.getLineForVertical(currentLineBottomPosition)
            } else {
                layoutResult.multiParagraph.lineCount
            }) - 1 // Exclusive to inclusive right side of the range.

        val exclusiveEndOffset =
            findLineEdge(inclusiveEndLine, ltrDirection) + 1 // inclusive to exclusive.

        return pack(inclusiveStartOffset, exclusiveEndOffset)
    }

    override fun getColumnPattern(endCharOffset: Int): IntArray? {
        // Returns null for empty text or an end offset of zero or less; an end past the text is
        // clamped below.
        if (text.isEmpty() || endCharOffset <= 0) return null

        val nodeHeight = try {
            node.frameRect.let { Math.round(it.bottom - it.top) }
        } catch (e: IllegalStateException) {
            return null
        }

        val inclusiveEndOffset: Int = endCharOffset.coerceAtMost(text.length)
        val currentTextLine = layoutResult.multiParagraph.lineOf(inclusiveEndOffset)
        val previousTextLineBottom = layoutResult.multiParagraph.getLineTop(currentTextLine) - nodeHeight
        // A position at or above zero starts the range at the first line.
        val inclusiveStartLine: Int =
            if (previousTextLineBottom > 0f) layoutResult.multiParagraph.getLineForVertical(previousTextLineBottom)
            else 0

        val adjustedStartLine =
            if (inclusiveEndOffset == text.length && inclusiveStartLine < currentTextLine) {
                inclusiveStartLine + 1
            } else {
                inclusiveStartLine
            }
        val inclusiveStartOffset = findLineEdge(adjustedStartLine, rtlDirection)

        return pack(inclusiveStartOffset, inclusiveEndOffset)
    }

    /**
     * Returns the line's last character when the line's direction, taken at its start offset,
     * equals direction, and its first character otherwise. Rows ask with Ltr and add one to get an
     * exclusive end; columns ask with Rtl.
     */
    fun findLineEdge(lineNo: Int, direction: BidiRun): Int {
        val startLineOffset = layoutResult.getLineStart(lineNo)

        val runDirectionAtLine = layoutResult.directionOf(startLineOffset)

        return if (direction == runDirectionAtLine) layoutResult.getLineEnd(lineNo) - 1
        else layoutResult.getLineStart(lineNo)
    }
}
