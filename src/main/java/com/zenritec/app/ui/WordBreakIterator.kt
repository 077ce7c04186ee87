package com.zenritec.app.ui

import java.text.BreakIterator
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/** Implementation of a [ConstraintBase] based on [BreakIterator]. */
internal class WordBreakIterator(locale: Locale) : ConstraintBase() {
    companion object {

        var instance: WordBreakIterator? = null
    }

    private val breakIterator: BreakIterator = BreakIterator.getWordInstance(locale)

    /**
     * Returns the range of the first word starting at or after offset. If the boundary after that
     * first word char is not a word end, the result is null and the search does not go on.
     */
    override fun getRowPattern(offset: Int): IntArray? {
        var offset = offset
        val length = text.length

        // If the input text is empty or the offset is past its end, return null.
        if (length <= 0 || offset >= length) {
            return null
        }

        // Negative offsets are clamped to 0, so the search starts at the text start.
        offset = max(offset, 0)
        breakIterator.setText(text)

        // Search forward through the text to find the start and end of a word.
        var start: Int
        var end: Int

        start = offset

        // Loop while we still have characters to find a word from.
        while (start != BreakIterator.DONE) {

            // A letter or digit at this position starts the word.
            if (isWordChar(start) || (isWordChar(start) && (start == 0 || !isWordChar(start - 1)))) {
                end = breakIterator.following(start)

                return if (end == BreakIterator.DONE || !isWordEnd(end)) {
                    null
                } else {
                    // Return the range from the word start to the word end.
                    pack(start, end)
                }
            }

            // No word starts here, move on to the next boundary.
            start = breakIterator.following(start)
        }
        return null
    }

    /**
     * Returns the range of the word ending at or before offset. Null when the boundary before it
     * is not the start of a word.
     */
    override fun getColumnPattern(offset: Int): IntArray? {
        var offset = offset
        val length = text.length

        // If the input text is empty or the offset is not positive, return null.
        if (length <= 0 || offset <= 0) {
            return null
        }

        // Offsets past the end are clamped to the text length, so a word ending at the text end
        // can be found.
        offset = min(offset, length)
        breakIterator.setText(text)

        // Search backward through the text to find the start and end of a word.
        var start: Int
        var end: Int
        end = offset

        // Loop while we still have characters to find a word from.
        while (end != BreakIterator.DONE) {

            // If we find a word edge, look for the word start.
            if (end <= 0 || isWordChar(end - 1) || isWordEnd(end)) {
                start = breakIterator.preceding(end)

                // The start must be a word char with no word char before it, i.e. the true start
                // of a word.
                return if (start == BreakIterator.DONE || !isWordChar(start)
                    || start != 0 && isWordChar(start - 1)
                ) {
                    null
                } else {
                    pack(start, end)
                }
            }

            // Otherwise move back to the previous boundary.
            end = breakIterator.preceding(end)
        }
        return null
    }

    /**
     * Returns whether the character before the input index is EOW (end of word). That is,
     * `index - 1` points at a word char and `index` is the text end or points at a non-word char.
     */
    fun isWordEnd(index: Int): Boolean {
        // For "ab cd", isWordEnd(2) and isWordEnd(5) are true, while isWordEnd(1) and isWordEnd(3)
        // are false.
        return (index > 0
                && isWordChar(index - 1)
                && (index == text.length || !isWordChar(index)))
    }

    /**
     * Returns whether the input character is a word char. That is, whether the character at the
     * input index is within the bounds of the text and is alphanumeric.
     */
    fun isWordChar(index: Int): Boolean {
        // Out-of-range indices, including negative ones, count as non-word chars.
        return (index in text.indices
                && Character.isLetterOrDigit(text.codePointAt(index)))
    }
}
