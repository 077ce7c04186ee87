/*
 * Holds editable text as a plain string plus at most one gap buffer that stands in for a slice of
 * that string. The builder's gapStart and gapEnd mark the slice of text the buffer replaces. The
 * chunk's own gapStart and gapEnd mark the unused hole in its char array, with content before and
 * after the hole. replace edits inside the buffer when the edit fits in its content, growing the
 * array if needed. Otherwise it flattens everything into text and opens a new buffer around the
 * edit. toString and length join the pieces.
 */
package com.zenritec.app.ui

/**
 * Mutable text that keeps edits in a gap buffer covering only the region around them;
 * the rest of the text stays in [text].
 */
class GapStringBuilder {

    /**
     * Must be assigned before the first replace. While a buffer exists, only the parts outside
     * gapStart until gapEnd are current.
     */
    lateinit var text: String
    var gap: CharChunk? = null
    /**
     * Start of the range of text, end exclusive, whose characters the buffer replaces.
     */
    var gapStart: Int = 0
    var gapEnd: Int = 0

    /**
     * Returns the length of this string builder.
     */
    fun length(): Int {
        val gap = gap ?: return text.length
        // Example: text of length 1000 with region 436 until 574 (138 chars) and a 255-slot buffer
        // with a 124-slot hole gives 1000 - 138 + 131 = 993.
        return text.length - (gapEnd - gapStart) + (gap.capacity - gap.gapLength())
    }

    fun replace(start: Int, end: Int, s: String) {

        requirePrecondition(start <= end) {
            "start index must be less than or equal to end index: $start > $end"
        }

        requirePrecondition(start >= 0) {
            "start must be non-negative, but was $start"
        }
        var gap = gap

        if (gap == null) {
            // The first buffer holds up to 64 characters of context on each side plus s, in at
            // least 255 slots.
            val capacity = maxOf(255, 128 + s.length)
            val chars = CharArray(capacity)
            val offset = minOf(start, 64)
            // end must not exceed text.length, or the negative count makes the copies below fail.
            val offsetEnd = minOf(text.length - end, 64)
            text.toCharArray(chars, 0, start - offset, start)
            text.toCharArray(chars, capacity - offsetEnd, end, end + offsetEnd)
            s.toCharArray(chars, offset, 0, s.length)
            // Example: text of length 1000 and replace(500, 510, "abc") give offset 64 and
            // offsetEnd 64. The chars then hold text 436 until 500, then abc, a hole from 67 to
            // 191, then text 510 until 574, and the region becomes 436 until 574.
            gap = CharChunk(1).apply {
                this.capacity = capacity
                this.chars = chars
                this.gapStart = offset + s.length
                this.gapEnd = capacity - offsetEnd
            }
            this.gap = gap
            this.gapStart = start - offset
            this.gapEnd = end + offsetEnd
            return
        }

        // These are the edit's positions within the buffer's content, counted without the hole.
        var startWithinGap = start - gapStart
        var endWithinGap = end - gapStart
        if (startWithinGap < 0 || endWithinGap > gap.capacity - gap.gapLength()) {
            // The edit reaches outside the buffered region: flatten and start a new buffer.
            text = toString()
            this.gap = null
            gapStart = -1
            gapEnd = -1
            // The recursive call now finds no buffer and opens a fresh one around the flattened
            // text.
            replace(start, end, s)
            return
        }
        // This is the net change in content length; the hole must be at least this wide before s
        // is written.
        var bufferLengthDelta = s.length - (endWithinGap - startWithinGap)

        if (bufferLengthDelta > gap.gapLength()) {
            var growUnit = bufferLengthDelta - gap.gapLength()
            var newCapacity = gap.capacity
            // Doubles the capacity until the added room covers the shortfall. Example: capacity
            // 255, hole 10 and delta 300 give a shortfall of 290; 510 adds only 255, so the
            // capacity doubles again to 1020.
            while (newCapacity - gap.capacity < growUnit) {
                newCapacity *= 2
            }
            val newChars = CharArray(newCapacity)
            (gap.chars as CharArray).copyInto(newChars, 0, 0, gap.gapStart)
            (gap.chars as CharArray).copyInto(
                newChars,
                newCapacity - (gap.capacity - gap.gapEnd),
                gap.gapEnd,
                gap.gapEnd + (gap.capacity - gap.gapEnd)
            )
            gap.chars = newChars
            // Uses the old capacity so the tail keeps its length at the end of the new array; it
            // must run before capacity is updated.
            gap.gapEnd = newCapacity - (gap.capacity - gap.gapEnd)
            gap.capacity = newCapacity
        }

        when {
            // The edit lies wholly before the hole. The kept characters between end and the hole
            // move to just before gapEnd, so the hole swallows start until end. Example: content
            // abcde, hole 5 until 10 and replace(1, 3, "X") move de to 8 until 10 and make the
            // hole 1 until 8; writing X leaves aXde.
            startWithinGap < gap.gapStart && endWithinGap <= gap.gapStart -> {
                val oldGapSideWidth = gap.gapStart - endWithinGap
                (gap.chars as CharArray).copyInto(
                    gap.chars as CharArray,
                    gap.gapEnd - oldGapSideWidth,
                    endWithinGap,
                    gap.gapStart
                )
                gap.gapStart = startWithinGap
                gap.gapEnd -= oldGapSideWidth
            }

            // The edit straddles the hole start. start becomes the hole start, and end's array
            // index (end plus the hole length as it stood) becomes the hole end.
            startWithinGap < gap.gapStart && endWithinGap >= gap.gapStart -> {
                gap.gapEnd = gap.gapLength() + endWithinGap
                gap.gapStart = startWithinGap
            }

            else -> {
                // The edit lies at or after the hole. These are the array indices of start and
                // end; the characters between the hole and start shift left, so the hole ends at
                // end's index.
                val newGapStart = gap.gapLength() + startWithinGap
                val newGapEnd = gap.gapLength() + endWithinGap
                (gap.chars as CharArray).copyInto(gap.chars as CharArray, gap.gapStart, gap.gapEnd, newGapStart)
                gap.gapStart += (newGapStart - gap.gapEnd)
                gap.gapEnd = newGapEnd
            }
        }

        // The hole now begins at the edit start and is wide enough, so s fills its front.
        s.toCharArray(gap.chars as CharArray, gap.gapStart, 0, s.length)
        gap.gapStart += s.length
    }

    /**
     * Joins the text before the region, the chunk's content before the hole, its content after the
     * hole, and the text after the region.
     */
    override fun toString(): String {
        val gap = gap ?: return text
        return StringBuilder().apply {
            append(text, 0, gapStart)
            append(gap.chars as CharArray, 0, gap.gapStart)
            append(gap.chars as CharArray, gap.gapEnd, gap.capacity - gap.gapEnd)
            append(text, gapEnd, text.length)
        }.toString()
    }
}
