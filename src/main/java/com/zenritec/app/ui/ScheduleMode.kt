/*
 * Wraps an Int as a schedule mode whose text comes from describe: 0 gives Immediately and 1 gives
 * WhileFocused. The factory of does not check its argument, so any other value throws
 * IllegalStateException only when toString runs.
 */
package com.zenritec.app.ui

@JvmInline
value class ScheduleMode private constructor(private val value: Int) {
    override fun toString(): String {
        return describe(value)
    }

    companion object {
        const val WHILE_FOCUSED: Int = 1

        public fun of(i: Int): ScheduleMode {
            return ScheduleMode(i)
        }

        public inline fun describe(i: Int): String {
            when (i) {
                0 -> return "Immediately"
                WHILE_FOCUSED -> return "WhileFocused"
                else -> throw IllegalStateException("invalid value: $i".toString())
            }
        }
    }
}
