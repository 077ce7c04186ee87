/*
 * Holds the suspended state of ItemsFlowCollector.loadItems, with the saved fields carrying its
 * locals across suspension points.
 */
package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation6(
    val owner: ItemsFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var savedA: Any? = null
    var savedB: Any? = null
    var savedC: Any? = null
    var savedD: Any? = null
    var savedIndex: Int = 0
    var savedList: List<*>? = null
    var savedIterator: Iterator<*>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit set on label marks this continuation as resuming before loadItems is
        // re-entered with it.
        label = label or Int.MIN_VALUE
        return owner.loadItems(null, this)
    }
}
