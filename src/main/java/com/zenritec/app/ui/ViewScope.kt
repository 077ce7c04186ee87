/*
 * Input session host bound to a view that runs in the parent scope's context. collect never
 * returns normally. It runs an AppCoroutines block in a child scope, built from a session request,
 * the shared pending reference and a scoped action.
 */
package com.zenritec.app.ui

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewScope(
    override val view: View,
    val source1: InputSource,
    val parentScope: CoroutineScope
) : InputSessionHost, CoroutineScope {

    val pending: AtomicReference<Any?> = AtomicReference<Any?>(null)

    override val coroutineContext: CoroutineContext
        get() = parentScope.coroutineContext

    override suspend fun collect(
        block: InputConnectionHolder
    ): Nothing {
        coroutineScope(AppCoroutines(SessionRequestAction(0, block, this), pending, ScopedAction(3, this, null), null))
    }
}
