package com.zenritec.app.ui

/**
 * Helper functions for checking characters related to HTML.
 */
object HtmlChars {
    /**
     * Only ASCII a-z and A-Z count as letters; all other letters return false.
     */
    @JvmStatic
    fun isLetter(c: Int) = (c in 97..122) || (c in 65..90)

    /**
     * A slash, '>' or whitespace ends a tag name.
     */
    @JvmStatic
    fun isTagTerminator(c: Int) = c == 47 || c == 62 || isWhitespace(c)

    /**
     * Space, newline, tab, form feed and carriage return; no other whitespace.
     */
    @JvmStatic
    fun isWhitespace(c: Int) = c == 32 || c == 10 || c == 9 || c == 12 || c == 13
}
