/*
 * Wraps integer min as a two-argument function object, shared through the MIN_FUNCTION instance.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to kotlin.math.min for two ints. */
class MinIntFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        // Both arguments must be Numbers, or a ClassCastException is thrown; each is narrowed with
        // toInt, so a Long outside Int range loses its high bits before the comparison.
        return Math.min((first as Number).toInt(), (second as Number).toInt())
    }

    companion object {
        @JvmField
        val MIN_FUNCTION = MinIntFunction(2, Class.forName("kotlin.math.MathKt"), "min", "min(II)I", 1)
    }
}
