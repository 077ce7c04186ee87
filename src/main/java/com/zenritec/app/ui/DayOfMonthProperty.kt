/*
 * A mutable property reference to the dayOfMonth field of DateComponents, reading and writing it
 * through a cast receiver.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.MutablePropertyReference1Impl

object DayOfMonthProperty : MutablePropertyReference1Impl(
    DateComponents::class.java, "dayOfMonth", "getDayOfMonth()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DateComponents).dayOfMonth

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DateComponents).dayOfMonth = value as Int?
    }
}
