package com.zenritec.app.ui

/**
 * The name other code gives the facade of the app's API helpers (the top-level functions that stood in
 * AppHelpersKt, now in AppSessionHelpers.kt): runs one API call and turns its answer into a Result.
 */
object SuspendWorker {
    @JvmStatic
    suspend fun <T> safeApiCall(apiCall: suspend () -> ApiResult<T>): Result<T> =
        com.zenritec.app.ui.safeApiCall(apiCall)
}
