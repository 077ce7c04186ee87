/*
 * Wraps a priority code whose text comes from describe. 0 gives None, the codes 1 to 3 held in
 * LOW, MEDIUM and HIGH give their names, and every other value gives Unknown.
 */
package com.zenritec.app.ui

@JvmInline
value class Priority2(val value: Int) {




    override fun toString(): String = describe(value)

    companion object {
        val LOW: Int = 1

        val MEDIUM: Int = 2

        val HIGH: Int = 3

        fun describe(i: Int): String {
            if (i == 0) {
                return "None"
            }

            if (i == LOW) {
                return "Low"
            }

            if (i == MEDIUM) {
                return "Medium"
            }

            if (i == HIGH) {
                return "High"
            }

            return "Unknown"
        }
    }

}
