/*
 * Wraps a property reference as a TextColor: longValue invokes the property, casts the result to
 * Colors and returns its value. Two adapters are equal when the other is also a FunctionAdapter
 * whose delegate equals this property.
 */
package com.zenritec.app.ui

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.PropertyReference0Impl

class LongSupplierAdapter2(val property: PropertyReference0Impl) : TextColor, FunctionAdapter {
    override fun longValue(): Long {
        val colors = property.invoke() as Colors
        return colors.value
    }

    override val functionDelegate: Function<*> = property

    override fun equals(other: Any?): Boolean {
        return other is TextColor &&
                other is FunctionAdapter &&
                property == other.functionDelegate
    }

    override fun hashCode() = property.hashCode()
}
