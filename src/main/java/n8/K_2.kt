package n8

import com.zenritec.app.ui.SuspendWorker

/** The older auth service's name (obfuscated) for the app's API call helper. */
object K_2 {
    @JvmStatic
    suspend fun <T> o(apiCall: suspend () -> retrofit2.Response<T>): Result<T> = SuspendWorker.safeApiCall(apiCall)
}
