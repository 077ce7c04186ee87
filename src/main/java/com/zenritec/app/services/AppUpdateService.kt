/*
 * Wraps the app-version request in a Result for callers. create() builds the service with the
 * interface from ApiClient.
 */
package com.zenritec.app.services

import com.zenritec.app.intefaces.ApiInterfaces
import com.zenritec.app.models.AppVersionResponse
import n8.ApiCall
import n8.ApiClient

class AppUpdateService(private val apiInterface: ApiInterfaces) {

    // Yields the response only when its version code is above 106, otherwise null
    suspend fun checkUpdate(): Result<AppVersionResponse?> {
        // map only transforms a success value, so a failure from safeApiCall passes through
        // unchanged, while success with null means no qualifying version.
        return ApiCall.safeApiCall { apiInterface.getAppVersion() }.map { response ->
            if (response.versionCode > 106) response else null
        }
    }

    companion object {
        fun create(): AppUpdateService = AppUpdateService(ApiClient.getApiInterfaces())
    }
}
