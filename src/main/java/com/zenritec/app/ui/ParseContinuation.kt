/*
 * Keeps the fields current, name, parts, index, count and result of a suspended Dispatcher.process
 * call so it can resume. invokeSuspend stores the result, sets the top bit of flags while keeping
 * its lower bits, and calls process again with null, 0 and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of Dispatcher.process.
class ParseContinuation(@JvmField val owner: Dispatcher, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    @JvmField
    var current: ParseStateHolder? = null

    @JvmField
    var name: String? = null

    @JvmField
    var parts: Array<String>? = null

    @JvmField
    var index: Int = 0

    @JvmField
    var count: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.flags = this.flags or Integer.MIN_VALUE
        return Dispatcher.process(owner, null, 0, this)
    }
}
