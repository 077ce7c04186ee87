package com.zenritec.app.ui

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zenritec.app.models.ApiErrorResponse
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * The facade of the app's API helpers (the top-level functions of AppHelpersKt, which other code names
 * SuspendWorker): runs one API call and turns its answer into a Result, and wipes the app's stored data.
 */
object SuspendWorker {
    /**
     * A 2xx answer with a body succeeds with the body; any other answer fails with an
     * [HttpStatusException] made from the error body; no connection fails with a plain exception.
     */
    @JvmStatic
    suspend fun <T> safeApiCall(apiCall: suspend () -> ApiResult<T>): Result<T> = try {
        val answer = apiCall()
        val body = answer.body()
        if (answer.isSuccessful) {
            if (body != null) Result.success(body) else Result.failure(Exception("Response body is null"))
        } else {
            val errorBodyText = answer.errorBody()?.string()
            val parsedError = parseApiError(answer.code(), errorBodyText)
            Result.failure(HttpStatusException(parsedError.code, parsedError.msg, answer.code(), parsedError.value))
        }
    } catch (e: SocketTimeoutException) {
        Result.failure(Exception("Timeout - please check your internet connection"))
    } catch (e: IOException) {
        Result.failure(Exception("Network error - please check your internet connection"))
    } catch (e: Exception) {
        Result.failure(Exception("Unexpected error: ${e.message}"))
    }

    private fun parseApiError(code: Int, errorBody: String?): ApiErrorResponse =
        if (!errorBody.isNullOrEmpty()) {
            try {
                Gson().fromJson(errorBody, ApiErrorResponse::class.java)!!
            } catch (e: JsonSyntaxException) {
                ApiErrorResponse("UNKNOWN_ERROR", getHttpErrorMessage(code), null)
            }
        } else ApiErrorResponse("HTTP_$code", getHttpErrorMessage(code), null)

    private fun getHttpErrorMessage(code: Int) = when (code) {
        400 -> "Bad request (400)"
        401 -> "Unauthorized (401)"
        404 -> "Not found (404)"
        500 -> "Server error (500)"
        else -> "Unknown error: $code"
    }

    /** Empties every preference file and database and deletes the caches. */
    @JvmStatic
    fun clearAppData(context: Context) {
        val sharedPrefsDir = File("${context.filesDir.parent}/shared_prefs/")
        if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory) {
            sharedPrefsDir.list()?.forEach { fileName ->
                val prefName = fileName.replace(".xml", "")
                context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().apply()
            }
        }
        val databasesDir = File("${context.filesDir.parent}/databases/")
        if (databasesDir.exists() && databasesDir.isDirectory) {
            databasesDir.list()?.forEach { context.deleteDatabase(it) }
        }
        context.cacheDir.deleteRecursively()
        context.externalCacheDir?.deleteRecursively()
    }
}
