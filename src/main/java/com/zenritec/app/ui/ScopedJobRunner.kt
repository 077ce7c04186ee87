/*
 * Gives the ScopeRef held in resultRef, when there is one, a fresh scope over settings.context. It
 * then runs a SetupBlockRunner on settings.dispatcher, with tracing taken from the caller's
 * context. The observer is removed from the lifecycle in finally, so removal happens on
 * completion, failure or cancellation.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun ScopedJobRunner(
    resultRef: Ref.ObjectRef<ScopeRef?>,
    settings: CoroutineParams,
    lifecycleOwner: LifecycleOwner,
    observer: LifecycleObserver,
) {
    val parentContext: CoroutineContext = coroutineContext
    val scopeRef: ScopeRef? = resultRef.element
    if (scopeRef != null) {
        scopeRef.scope = CoroutineScope(settings.context)
    }
    try {
        val lifecycle = SetupBlock(settings, null)
        val tracing = CoroutineTracing.fromContext(parentContext)
        withContext(settings.dispatcher, SetupBlockRunner(settings, lifecycle, tracing, null))
    } finally {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
