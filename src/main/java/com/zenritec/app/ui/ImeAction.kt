/*
 * Wraps an IME action code and names it: the companion keeps the codes as plain Ints, nameOf turns
 * a code into a label, and toString prints the label of the wrapped value.
 */
package com.zenritec.app.ui

@JvmInline
value class ImeAction private constructor(val value: Int) {

    companion object {
        val UNSPECIFIED: Int = -1
        val DEFAULT: Int = 1
        val GO: Int = 2
        val SEARCH: Int = 3
        val SEND: Int = 4
        val PREVIOUS: Int = 5
        val NEXT: Int = 6
        val DONE: Int = 7

        fun create(value: Int): ImeAction =
            ImeAction(value)

        /**
         * Code 0 has no constant but is named None, and any code outside -1..7 gives Invalid.
         */
        fun nameOf(action: Int): String = when (action) {
            UNSPECIFIED -> "Unspecified"
            0 -> "None"
            DEFAULT -> "Default"
            GO -> "Go"
            SEARCH -> "Search"
            SEND -> "Send"
            PREVIOUS -> "Previous"
            NEXT -> "Next"
            DONE -> "Done"
            else -> "Invalid"
        }
    }

    override fun toString(): String =
        nameOf(value)
}
