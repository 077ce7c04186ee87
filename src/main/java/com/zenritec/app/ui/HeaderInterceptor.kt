/*
 * Acts as an OkHttp interceptor that copies each outgoing request and adds headers. These carry a
 * JSON summary of the device and app version, the stored auth token and an encrypted secret from
 * ChannelCipher. They also carry the DRM schemes the device supports, with a device id, and
 * SecurityManager's flag. All values are rebuilt on every request, and the response passes back
 * unchanged.
 */
package com.zenritec.app.ui

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings

import com.google.gson.Gson
import com.zenritec.app.models.DrmCapabilitiesRequest
import com.zenritec.app.security.SecurityManager
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage

import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Storage is opened on each request, so a newly saved token is sent from the next call
        // onward.
        val storage = FlutterSecureStorage(context, emptyMap())

        val original = chain.request()

        val appInfo = AppInfoProvider.getInstance(context)
        val deviceIdProvider = DeviceIdProvider.getInstance(context)

        // If reading the id fails or gives null, an empty string is sent rather than the request
        // failing.
        val deviceId = try {
            Settings.Secure.getString(deviceIdProvider.context.contentResolver, "android_id") ?: ""
        } catch (e: Exception) {
            ""
        }

        val appVersion = try {
            appInfo.context.packageManager
                .getPackageInfo(appInfo.context.packageName, 0)
                .versionName ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }

        // Build device metadata JSON
        val deviceDataMap = mapOf(
            "device_id" to deviceId,
            "device_model" to Build.MODEL,
            "device_manufacturer" to Build.MANUFACTURER,
            "app_version" to appVersion,
            "os_version" to Build.VERSION.RELEASE,
            "build_version" to "Build/" + Build.ID
        )
        val deviceDataJson = Gson().toJson(deviceDataMap)

        // Only the names of DrmSchemes entries whose scheme value this device's MediaDrm supports
        // are kept.
        val supportedSchemes = DrmSchemes.schemes
            .filter { MediaDrm.isCryptoSchemeSupported(it.value) }
            .keys
            .toList()
        // Unlike deviceId above, a null android_id here falls back to a random UUID, so this value
        // can change between requests.
        val drmDeviceId = Settings.Secure.getString(context.contentResolver, "android_id")
            ?: UUID.randomUUID().toString()
        val drmCapabilities = DrmCapabilitiesRequest(drmDeviceId, supportedSchemes)

        // header() replaces any header of the same name already on the original request. A missing
        // token is sent as an empty value.
        val request = original.newBuilder()
            // Device info header
            .header("x-device-info", deviceDataJson)

            // AUTH TOKEN (from secure storage)
            .header("x-auth-token", storage.read("token") ?: "")


            // SECRET BLOB (AES encrypted JSON)
            .header("x-secret", ChannelCipher.generateSecret().toString())

            // DRM CAPABILITIES
            .header("drm-level", Gson().toJson(drmCapabilities))

            .header(
                "x-security-flag",
                SecurityManager.flagHeader
            )

            .build()

        return chain.proceed(request)
    }


}
