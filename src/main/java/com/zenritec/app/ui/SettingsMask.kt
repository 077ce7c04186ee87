/*
 * Int wrapper compared by value, with flag constants and a name lookup that toString uses.
 */
package com.zenritec.app.ui

class SettingsMask private constructor(val value: Int) {

    @Override
    override fun equals(other: Any?): Boolean {
        if (other !is SettingsMask) {
            return false
        }
        return value == other.value
    }

    @Override
    override fun hashCode(): Int {
        return value
    }

    companion object {

        @JvmStatic
        fun of(value: Int): SettingsMask {
            return SettingsMask(value)
        }

        const val ALL: Int = 0xffff

        const val WEIGHT: Int = 1 shl 0

        const val STYLE: Int = 1 shl 1

        @JvmStatic
        fun toName(value: Int): String {
            // Only exact values get a name. WEIGHT or STYLE alone are named, but the two combined
            // (3) give "Invalid", as does any value other than 0, 1, 2 and 0xffff.
            return when (value) {
                0 -> "None"
                WEIGHT -> "Weight"
                STYLE -> "Style"
                ALL -> "All"
                else -> "Invalid"
            }
        }

    }

    @Override
    override fun toString(): String {
        return toName(value)
    }


}
