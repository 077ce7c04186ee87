/*
 * Holds the resume point and one saved argument of a suspended AccountRepository.load. On resume
 * it stores the result, sets the sign bit of label and calls load again with a null argument and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state for [AccountRepository.load]. */
class LoadContinuation(val owner: AccountRepository, completion: ContinuationImpl?) :
ContinuationImpl(completion) {
  var savedArg: Any? = null
  var result: Result<Any?> = Result.success(null)
  var label: Int = 0

  public override fun invokeSuspend(
    result: Result<Any?>,
  ): Any? {
    this.result = result
    this.label = this.label or Integer.MIN_VALUE
    return owner.load(null, this)
  }
}
