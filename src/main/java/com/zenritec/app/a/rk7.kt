/*
 * Runs one of three suspending bodies behind a single two-argument coroutine lambda, chosen by the
 * variant code c that each constructor fixes. Each constructor stores its captured values in v, w
 * and x. create copies them into a fresh instance, and invoke calls create and then invokeSuspend
 * with a successful Unit result. invokeSuspend reads e as the resume point and sets it before each
 * suspending call. It returns COROUTINE_SUSPENDED as is, so the same instance later resumes at the
 * matching branch. Only variant 2 keeps the first invoke argument, storing it in w as the scope it
 * loops on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenritec.app.a

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class rk7 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 on first entry, then the label set just before a suspending call; any label
     * a variant does not handle throws IllegalStateException.
     */
    @JvmField
    var e: Int = 0

    /**
     * Fixed per constructor as 0, 1 or 2; create and invokeSuspend treat every value other than 0
     * and 1 as variant 2.
     */
    @JvmField
    val c: Int

    /**
     * Holds the fraction for variant 0 and the target for variant 1; variant 2 uses it for the
     * duration scale saved across suspension.
     */
    @JvmField
    var v: Float = 0f

    /**
     * Holds the zz9 state for variant 0 and the v11 holder for variant 1; for variant 2 it holds
     * the scope from create and is rewritten before each suspension.
     */
    @JvmField
    var w: Any? = null

    /**
     * Read on every pass: the xi7 target, the av spec, or the qqb handed to vqb.
     */
    @JvmField
    val x: Any?

    constructor(f: Float, zz: zz9, xi: xi7, continuation: Continuation<Any?>?) : super(2, continuation) {
        c = 0
        v = f
        w = zz
        x = xi
    }

    constructor(v1: v11, f: Float, av1: av, continuation: Continuation<Any?>?) : super(2, continuation) {
        c = 1
        w = v1
        v = f
        x = av1
    }

    constructor(qqb1: qqb, continuation: Continuation<Any?>?) : super(2, continuation) {
        c = 2
        x = qqb1
    }

    /**
     * A new instance per invocation keeps one run's e from being shared with another run of the
     * same lambda.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (c) {
            0 -> rk7(v, w as zz9, x as xi7, continuation)
            1 -> rk7(w as v11, v, x as av, continuation)
            else -> {
                val lambda = rk7(x as qqb, continuation)
                lambda.w = value
                lambda
            }
        }
        return created as Continuation<Unit>
    }

    /**
     * All three variants take the same route; p1 only matters to variant 2, which keeps it through
     * create.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (c) {
            0 -> (create(scope, continuation) as rk7).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, continuation) as rk7).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as rk7).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (c) {
            0 -> {
                val state = w as zz9
                val fraction = v
                val suspended = COROUTINE_SUSPENDED
                when (e) {
                    0 -> {
                        result.throwOnFailure()
                        // Worked cases: 0.5 sets e to 1 and calls state.m; 0 skips this and
                        // reaches the branch below; a negative fraction or NaN fails both
                        // comparisons, so Unit is returned with no call.
                        if (fraction > 0.0f) {
                            e = 1
                            if (state.m(fraction, state.b.value, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    // After state.m resumes, fraction is still above zero, so the equality check
                    // below fails and Unit is returned.
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only an exact zero gets here. e becomes 2 first, so a suspension inside rh7.a
                // resumes into the branch that returns Unit.
                if (fraction == 0.0f) {
                    val target = x as xi7
                    e = 2
                    val transition = state.e
                    var outcome: Any?
                    if (transition == null) {
                        outcome = Unit
                    } else if (state.c.value == target && state.b.value == target) {
                        outcome = Unit
                    } else {
                        outcome = rh7.a(state.l, tz9(state, target, transition, null), this)
                        // Any result of rh7.a that is not a suspension becomes Unit, so this path
                        // always completes with Unit.
                        if (outcome !== COROUTINE_SUSPENDED) {
                            outcome = Unit
                        }
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                when (e) {
                    0 -> {
                        result.throwOnFailure()
                        val animatable = (w as v11).v as ds
                        val target: Float = v
                        val spec = x as av
                        e = 1
                        // Whether ds.c returns at once or this instance resumes later with e at 1,
                        // control ends at the same Unit return.
                        if (ds.c(animatable, target, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val durationScale: Float
                val scope: CoroutineScope
                when (e) {
                    0 -> {
                        result.throwOnFailure()
                        scope = w as CoroutineScope
                        // The scale is read from the scope's context only on first entry; resumes
                        // restore it from v instead.
                        durationScale = xza.e(scope.coroutineContext)
                    }
                    1 -> {
                        durationScale = v
                        scope = w as CoroutineScope
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // One frame callback per frame while the scope is active
                while (scope.isActive) {
                    val transition = x as qqb
                    val frame = vqb(transition, durationScale)
                    // Scope and scale go into fields because locals are lost once the method
                    // returns COROUTINE_SUSPENDED; the e = 1 branch reloads them.
                    w = scope
                    v = durationScale
                    e = 1
                    // A new vqb is built on each pass, and isActive is checked again after every
                    // resume, so the loop ends only once the scope is no longer active.
                    if (x77.a(context).d(frame, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
