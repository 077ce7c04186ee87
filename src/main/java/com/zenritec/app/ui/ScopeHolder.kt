/*
 * Supplies a coroutine scope built from a shared error handler, the default dispatcher and caller
 * context.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class ScopeHolder(
    val store: FontCache = FontCache(),
    extra: CoroutineContext = EmptyCoroutineContext,
) : ScopeProvider {
    /**
     * Later plus wins per key, so extra may override the dispatcher; the SupervisorJob, child of
     * extra's Job if present, replaces it.
     */
    override val scope: CoroutineScope = CoroutineScope(
        errorHandler.plus(CoroutineDefaults.dispatcher).plus(extra).plus(SupervisorJob(extra[Job])),
    )

    companion object {
        internal val defaultRetry = FontCacheHolder(26)
        private val errorHandler =
            ErrorHandler(CoroutineExceptionHandler)
    }
}
