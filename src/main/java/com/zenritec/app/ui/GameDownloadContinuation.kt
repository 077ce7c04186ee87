@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import com.zenritec.app.utils.workers.GameDownloadWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GameDownloadContinuation(
    val owner: GameDownloadWorker,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    // Spilled fields for state machine variables when resuming
    var spilled0: Any? = null
    var spilled1: Any? = null
    var spilled2: Any? = null
    var spilled3: Any? = null
    var spilled4: Any? = null
    var spilled5: Any? = null
    var spilled6: Any? = null

    /**
     * Setting the sign bit marks this object as resuming. doWork then reuses it, reading its
     * resume point from label and its locals from the spilled fields stored before it suspended.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value

        // Mask the label to indicate we are resuming/restarting the function
        this.label = this.label or Int.MIN_VALUE

        // Call the wrapped function again with this continuation
        @Suppress("UNCHECKED_CAST")
        val doWork = GameDownloadWorker::doWork as (GameDownloadWorker, Continuation<Any?>) -> Any?
        return doWork(owner, this)
    }
}
