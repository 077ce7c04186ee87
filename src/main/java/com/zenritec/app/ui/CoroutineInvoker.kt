/*
 * A suspend function object that, when invoked, ignores its CoroutineScope argument and calls a on
 * the stored pf7, passing the stored entry.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.pf7
import kotlinx.coroutines.CoroutineScope

class CoroutineInvoker : suspend (CoroutineScope) -> Unit {
    private val source: pf7
    private val target: SourceEvent.Entry

    constructor(source: pf7, target: SourceEvent.Entry) {
        this.source = source
        this.target = target
    }

    override suspend fun invoke(scope: CoroutineScope) {
        source.a(target)
    }
}
