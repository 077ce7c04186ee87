/*
 * Implements a two-argument suspend function that tests whether a number is zero. invoke builds a
 * fresh instance through create, which stores the argument as an Int in value, and then runs
 * invokeSuspend at once. invokeSuspend returns a Boolean and never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend predicate that yields true when the given number is zero. */
class IsZeroPredicate(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), (Any?, Any?) -> Any? {

    @JvmField
    var value: Int = 0

    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val predicate = IsZeroPredicate(2, completion as Continuation<Any?>)
        // toInt truncates wider numbers: 4294967296L becomes 0 and yields true, while 2.9 becomes
        // 2 and yields false.
        predicate.value = (input as Number).toInt()
        return predicate
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val intValue = (p1 as Number).toInt()
        val continuation = p2 as Continuation<*>
        return (create(intValue, continuation) as IsZeroPredicate).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows if the result carries a failure; otherwise the answer depends only on value.
        result.getOrThrow()
        return value == 0
    }
}
