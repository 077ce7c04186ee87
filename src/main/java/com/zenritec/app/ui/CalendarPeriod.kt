/*
 * Sealed period hierarchy serialized through DataSerializer, with a companion of unit constants
 * built from one another.
 */
package com.zenritec.app.ui

import kotlinx.serialization.Serializable

@Serializable(with = DataSerializer::class)
sealed class CalendarPeriod {

    /**
     * The count is dropped only when it is 1: (1, "DAY") gives "DAY", while (3, "DAY") gives
     * "3-DAY".
     */
    protected fun formatWithUnit(count: Int, unit: String): String {
        return if (count == 1) unit else "$count-$unit"
    }

    @Serializable(with = NestedDataSerializer::class)
    sealed class FixedPeriod : CalendarPeriod()
    /**
     * Initializers run top to bottom and each one reads an earlier constant, so this order must be
     * kept; DAY and MONTH start new chains.
     */
    companion object {
    internal val NANOSECOND = TimeBasedPeriod(1L)
    internal val MICROSECOND = NANOSECOND.times(1000)
    internal val MILLISECOND = MICROSECOND.times(1000)
    internal val SECOND = MILLISECOND.times(1000)
    internal val MINUTE = SECOND.times(60)
    internal val HOUR = MINUTE.times(60)
    internal val DAY = DayPeriod(1)
    internal val WEEK = DAY.times(7)
    internal val MONTH = MonthPeriod(1)
    internal val QUARTER = MONTH.times(3)
    internal val YEAR = MONTH.times(12)
    internal val CENTURY = YEAR.times(100)
    }
}
