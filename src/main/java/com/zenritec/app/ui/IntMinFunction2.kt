/*
 * A callable reference to min on two Ints. invoke converts each argument from any Number to Int
 * and returns the smaller, so (9L, 4.7) gives 4.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.min

class IntMinFunction2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    companion object {
        // Function reference to kotlin.math.min(Int, Int)
        @JvmField
        val MIN_INT = IntMinFunction2(2, Class.forName("kotlin.math.MathKt"), "min", "min(II)I", 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return min((p1 as Number).toInt(), (p2 as Number).toInt())
    }
}
