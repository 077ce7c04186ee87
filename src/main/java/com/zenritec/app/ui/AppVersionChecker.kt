/*
 * Fetches the app version through safeApiCall and succeeds with the response only when its
 * versionCode exceeds 1000112, otherwise with null; a failed call returns a failure carrying the
 * same exception.
 */
package com.zenritec.app.ui

import com.zenritec.app.models.AppVersionResponse
import com.zenritec.app.ui.ApiService as ApiInterface

class AppVersionChecker(private val apiInterface: ApiInterface) {

    suspend fun fetchVersion(): Result<AppVersionResponse?> {
        val result = safeApiCall { apiInterface.getAppVersion() }
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull()!!)
        }
        val response = result.getOrNull()!!
        // Only report a version newer than the installed one
        return Result.success(if (response.versionCode > 1000112) response else null)
    }

    companion object Companion
}
