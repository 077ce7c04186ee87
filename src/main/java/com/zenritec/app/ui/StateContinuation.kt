/*
 * Holds the saved locals and progress label of a suspended LayoutEngine.process call. When it
 * resumes, it stores the result and calls process again with this object.
 */
package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation state for [LayoutEngine.process].
 */
class StateContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
                var label: Int = 0
                var owner: LayoutEngine? = null
                var floatRef: Ref.FloatRef? = null
                var objectRef: Ref.ObjectRef<*>? = null
                var resultRef: Ref.ObjectRef<*>? = null
                var cursor: EventBus? = null
                var result: Any? = null

                override fun invokeSuspend(result: Any?): Any? {
                    this.result = result
                    // Sets the top bit of label while keeping its other bits, before process is
                    // re-entered with null and zero arguments.
                    this.label = this.label or 0x80000000.toInt()
                    return LayoutEngine.process(null, null, null, null, null, 0L, this)
                }
            }
