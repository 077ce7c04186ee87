/*
 * Coroutine context element offering a suspending call that runs a one-argument block.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext

interface SuspendingElement : CoroutineContext.Element {
    suspend fun runBlock(block: Function1<Any?, Any?>): Any?
}
