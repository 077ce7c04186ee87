/*
 * Exposes DateComponents.dayOfYear as a mutable property reference singleton: get casts the
 * receiver and returns the field, and set casts and stores a nullable Int.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object DayOfYearProperty : MutablePropertyReference1Impl(DateComponents::class.java, "dayOfYear", "getDayOfYear()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DateComponents).dayOfYear
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DateComponents).dayOfYear = value as Int?
    }
}
