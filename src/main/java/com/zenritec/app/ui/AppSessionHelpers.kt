package com.zenritec.app.ui

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zenritec.app.models.ApiErrorResponse
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import retrofit2.Response as ApiResult

/*
 * The app's helpers for the device, the session and server calls (moved here unchanged from
 * AppHelpersKt.kt, whose other helpers need the movie part).
 */

fun isTelevision(context: Context): Boolean {
    val pm = context.packageManager
    // Any one of the three checks is enough to treat the device as a TV.
    return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
            pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
            (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)
                ?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

fun calculateGridColumns(horizontalPadding: Int, containerWidthPx: Int?): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    val targetCardWidth = 110
    // A null or non-positive container width falls back to the full screen width.
    val totalWidth = containerWidthPx?.takeIf { it > 0 } ?: displayMetrics.widthPixels
    val totalWidthDp = totalWidth / displayMetrics.density
    // Gaps are only needed between cards, so n cards fit when n*110 + (n-1)*p <= width. For
    // example, 1080 px at density 2.625 is about 411 dp, and with p = 16 that gives
    // (411+16)/(110+16) = 3.39, so 3 columns.
    val maxColumns = ((totalWidthDp + horizontalPadding) /
            (targetCardWidth + horizontalPadding)).toInt()
    // At least one column is returned, even on very narrow widths.
    return maxColumns.coerceAtLeast(1)
}

fun formatRupiah(amount: Double): String =
    NumberFormat.getCurrencyInstance(Locale("in", "ID")).format(amount)

fun logout(context: Context) {
    // The token is removed even when the context is not an Activity, but navigation to login
    // happens only for an Activity.
    FlutterSecureStorage(context, emptyMap()).delete("token")
    val intent = Intent(context, LoginActivity::class.java)
    if (context is Activity) {
        context.startActivity(intent)
        context.finish()
    }
}

fun clearAppData(context: Context) {
    val sharedPrefsDir = File("${context.filesDir.parent}/shared_prefs/")
    if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory) {
        // Each preference file is emptied through its editor, using the file name with ".xml"
        // removed.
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

suspend fun <T> safeApiCall(apiCall: suspend () -> ApiResult<T>): Result<T> = try {
    apiCall().let { response -> val (body, errorBody) = response.body() to response.errorBody()
        if (response.isSuccessful) {
            // A successful response with a null body still counts as a failure.
            if (body != null) Result.success(body) else Result.failure(Exception("Response body is null"))
        } else {
            val errorBodyText = errorBody?.string()
            val parsedError = parseApiError(response.code(), errorBodyText)
            Result.failure(HttpStatusException(parsedError.code, parsedError.msg, response.code(), parsedError.value))
        }
    }
} catch (e: SocketTimeoutException) {
    Result.failure(Exception("Timeout - please check your internet connection"))
} catch (e: IOException) {
    Result.failure(Exception("Network error - please check your internet connection"))
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(Exception("Unexpected error: ${e.message}"))
}

fun parseApiError(code: Int, errorBody: String?): ApiErrorResponse =
    if (!errorBody.isNullOrEmpty()) {
        try {
            Gson().fromJson(errorBody, ApiErrorResponse::class.java)!!
        } catch (e: JsonSyntaxException) {
            ApiErrorResponse("UNKNOWN_ERROR", getHttpErrorMessage(code), null)
        }
    } else ApiErrorResponse("HTTP_$code", getHttpErrorMessage(code), null)

fun getHttpErrorMessage(code: Int) = when (code) {
    400 -> "Bad request (400)"
    401 -> "Unauthorized (401)"
    404 -> "Not found (404)"
    500 -> "Server error (500)"
    else -> "Unknown error: $code"
}
