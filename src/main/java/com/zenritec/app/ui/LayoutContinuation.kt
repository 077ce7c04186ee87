/*
 * Holds the resume point and saved locals of a suspended LayoutEngine.layout call. On resume it
 * stores the result, marks label and calls layout again with null and zero arguments, passing
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Suspension state for [LayoutEngine.layout]. */
class LayoutContinuation(val outer: LayoutEngine, completion: ContinuationImpl?) :
ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)
  var label: Int = 0
  var layoutState: EventBus? = null
  var widthRef: Ref.FloatRef? = null
  var offset: Float = 0f

  public override fun invokeSuspend(
    result: Result<Any?>,
  ): Any? {
    this.result = result
    // Only the sign bit is added, so the low bits that name the resume point are kept.
    this.label = this.label or Integer.MIN_VALUE
    return LayoutEngine.layout(outer, null, null, 0f, 0f, this)
  }
}
