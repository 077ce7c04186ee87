package n8

import com.zenritec.app.ui.SuspendWorker

/** The older services' name (obfuscated) for the app's API call helper. */
object ApiCall {
    @JvmStatic
    suspend fun <T> safeApiCall(apiCall: suspend () -> retrofit2.Response<T>): Result<T> = SuspendWorker.safeApiCall(apiCall)
}
