/*
 * Inline wrapper around an Int mode code, created only through of, whose toString gives a readable
 * name for each known code.
 */
package com.zenritec.app.ui

@JvmInline
value class EmojiSupportMode private constructor(private val value: Int) {
    override fun toString(): String = describe(value)

    companion object {

        val NONE: Int = 1
        val ALL: Int = 2

        fun of(value: Int): EmojiSupportMode = EmojiSupportMode(value)

        // 0 maps to Default even though no constant names it; any value other than 0, 1 or 2
        // prints as Invalid(value=...).
        private fun describe(value: Int): String {
            return when (value) {
                0 -> "EmojiSupportMatch.Default"
                NONE -> "EmojiSupportMatch.None"
                ALL -> "EmojiSupportMatch.All"
                else -> "Invalid(value=$value)"
            }
        }
    }
}
