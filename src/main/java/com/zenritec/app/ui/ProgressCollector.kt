/*
 * Suspending lambda that does nothing unless owner.l() is true. It then hands owner's channel to
 * owner.d as a flow and afterwards requires that flow to have been observed. State 0 builds the
 * flow and a BooleanRef for the qr1 completion handler, keeps the ref in progressSeen and sets
 * state 1 before calling d, so a suspended call resumes in state 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenritec.app.ui

import com.zenritec.app.ui.qr1
import com.zenritec.app.ui.sr1
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion

public class ProgressCollector(
    public val owner: sr1,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    public var state: Int = 0
    public var progressSeen: Ref.BooleanRef? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ProgressCollector(owner, completion as Continuation<Any?>)

    /**
     * create ignores the scope argument, so each invoke runs a fresh instance starting from state
     * 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation<*>) as ProgressCollector).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val seen: Ref.BooleanRef
        when (state) {
            0 -> {
                result.throwOnFailure()
                if (!owner.l()) return Unit
                seen = Ref.BooleanRef()
                val callback = owner.d
                // owner.e must be set whenever l() is true, since a null channel throws here;
                // consumeAsFlow lets this flow be collected only once.
                val channel = owner.e!!
                val progressFlow = channel.consumeAsFlow().onCompletion(
                    qr1(seen, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit,
                )
                progressSeen = seen
                state = 1
                if (callback.invoke(progressFlow, this) === suspended) return suspended
            }
            1 -> {
                seen = progressSeen!!
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // seen is only handed to qr1; if it is still false once d has finished, this throws
        // instead of returning Unit.
        if (!seen.element) throw IllegalStateException("You must collect the progress flow")
        return Unit
    }
}
