/*
 * Answers Media3 DRM provisioning and key requests by POSTing them through a DataSource, with a
 * license URL and headers that can change at runtime. When a key request fails and a channel id is
 * known, the channel is refetched from ApiClient and its decrypted drm_key becomes the new URL.
 * The new URL and headers are then stored, reported through onTokenRenewed, and the request is
 * retried once. All requests go through executeRequest, which wraps any failure in
 * MediaDrmCallbackException.
 */
package com.zenritec.app.ui

import android.net.Uri
import android.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.StatsDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import com.zenritec.app.models.ChannelByCategory
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import n8.ApiClient

@UnstableApi
class DynamicDrmCallback(
    @JvmField val dataSourceFactory: DataSource.Factory,
    @Volatile @JvmField var licenseUrl: String?,
    @Volatile @JvmField var requestHeaders: Map<String, String>? = null,
    @JvmField val channelIdProvider: () -> String? = { null },
    @JvmField val onTokenRenewed: ((newUrl: String, newHeaders: Map<String, String>?, link: String?) -> Unit)? = null
) : MediaDrmCallback {

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        // The provisioning payload is sent as UTF-8 text in the query after the default URL, with
        // no body and no headers.
        val url = request.defaultUrl + "&signedRequest=" + Util.fromUtf8Bytes(request.data)
        return executeRequest(dataSourceFactory, url, null, emptyMap())
    }

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // Choice order: a non-blank licenseUrl, then the request's own server URL. Blank counts as
        // missing, so "  " falls through; with neither, the call fails before any network use.
        val initialUrl = licenseUrl?.takeIf { it.isNotBlank() }
            ?: request.licenseServerUrl?.takeIf { it.isNotBlank() }
            ?: throw MediaDrmCallbackException(
                DataSpec.Builder().setUri(Uri.EMPTY).build(),
                Uri.EMPTY,
                emptyMap(),
                0L,
                IllegalStateException("No license server URL available")
            )

        return try {
            executeRequest(dataSourceFactory, initialUrl, request.data, requestHeaders ?: emptyMap())
        } catch (e: Exception) {
            Log.w("DynamicDrmCallback", "DRM key request failed. Attempting immediate token renewal...")
            
            // The default provider returns null, which skips renewal and rethrows the first
            // failure.
            val channelId = channelIdProvider()
            if (!channelId.isNullOrEmpty()) {
                try {
                    // Use runBlocking to wait for the coroutine in this synchronous Media3 callback
                    val renewedChannel: ChannelByCategory? = runBlocking(Dispatchers.IO) {
                        ApiClient.getApiInterfaces().channelDetail(channelId).body()
                    }

                    if (renewedChannel != null && !renewedChannel.drm_key.isNullOrEmpty()) {
                        // If decrypt returns null, the raw drm_key is used as the URL unchanged.
                        val finalUrl = ChannelCipher.decrypt(renewedChannel.drm_key) ?: renewedChannel.drm_key

                        if (!finalUrl.isNullOrBlank()) {
                            val newHeaders = renewedChannel.drm_headers

                            // State is replaced before the retry, so later key requests use the
                            // renewed URL and headers even if this retry fails; null drm_headers
                            // clears the old headers.
                            licenseUrl = finalUrl
                            this.requestHeaders = newHeaders

                            // Let the owner keep the renewed URL and headers
                            onTokenRenewed?.invoke(finalUrl, renewedChannel.drm_headers, renewedChannel.link)

                            // A failure of this single retry is caught below and logged, and the
                            // first exception is rethrown instead.
                            return executeRequest(dataSourceFactory, finalUrl, request.data, this.requestHeaders ?: emptyMap())
                        }
                    }
                } catch (e2: Exception) {
                    Log.e("DynamicDrmCallback", "DRM token renewal failed", e2)
                }
            }
            throw e
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun executeRequest(
            dataSourceFactory: DataSource.Factory,
            url: String,
            data: ByteArray?,
            headers: Map<String, String>
        ): ByteArray {
            // Each call uses a fresh DataSource and is always a POST, even when data is null as
            // for provisioning.
            val dataSource = dataSourceFactory.createDataSource()
            val dataSpec = DataSpec.Builder()
                .setUri(url)
                .setHttpMethod(DataSpec.HTTP_METHOD_POST)
                .setHttpBody(data)
                .setHttpRequestHeaders(headers)
                .setFlags(DataSpec.FLAG_ALLOW_GZIP)
                .build()

            // The stats wrapper records the last URI, response headers and byte count for the
            // exception below.
            val statsDataSource = StatsDataSource(dataSource)
            try {
                val inputStream = DataSourceInputStream(statsDataSource, dataSpec)
                try {
                    return Util.toByteArray(inputStream)
                } finally {
                    Util.closeQuietly(inputStream)
                }
            } catch (e: Exception) {
                // If no URI was opened, the parsed url is reported in its place.
                throw MediaDrmCallbackException(
                    dataSpec,
                    statsDataSource.lastOpenedUri ?: Uri.parse(url),
                    statsDataSource.lastResponseHeaders,
                    statsDataSource.bytesRead,
                    e
                )
            }
        }
    }
}
