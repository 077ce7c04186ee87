/*
 * Value type holding a repeat interval and a flex interval in milliseconds. equals compares both
 * numbers, hashCode combines them consistently with equals, and toString prints both.
 */
package com.zenritec.app.ui

internal class PeriodicityInfo(val repeatIntervalMillis: kotlin.Long, val flexIntervalMillis: kotlin.Long) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PeriodicityInfo

        if (repeatIntervalMillis != other.repeatIntervalMillis) return false
        if (flexIntervalMillis != other.flexIntervalMillis) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        // For example, a repeat of 1000 and a flex of 500 hash to 31 * 1000 + 500 = 31500.
        var result = repeatIntervalMillis.hashCode()
        result = 31 * result + flexIntervalMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "PeriodicityInfo{" +
            "repeatIntervalMillis=" + repeatIntervalMillis +
            ", flexIntervalMillis=" + flexIntervalMillis +
            '}'
    }
}
