package com.zenritec.app.ui

import android.content.Context
import com.zenritec.app.App
import com.zenritec.plugin.api.network.SecureOkHttpClient
import java.util.concurrent.TimeUnit

abstract class HttpRequestFactory {

    companion object {

        /**
         * Creates an HTTP data source factory with the given [userAgent] and [headers].
         *
         * If the [App.instance] application is available, a secure OkHttp-backed factory is created
         * via [createSecureOkHttpFactory]. Otherwise, a [PlainHttpRequest] is returned as a fallback.
         */
        @JvmStatic
        fun createRequest(
            userAgent: String,
            headers: HashMap<Any?, Any?>
        ): DataSourceProviders.HttpDataSourceFactory {
            // App.instance may throw while the application is not yet set. That case becomes null
            // and takes the plain fallback path.
            val context = try {
                App.instance
            } catch (e: Exception) {
                null
            }

            return if (context != null) {
                createSecureOkHttpFactory(context, userAgent, headers)
            } else {
                // Fallback if the application is not available
                PlainHttpRequest().apply {
                    setUserAgent(userAgent)
                    setAllowCrossProtocolRedirects(true)
                    // The fallback uses 8-second timeouts, shorter than the 15 seconds of the
                    // secure client.
                    setConnectTimeoutMs(8000)
                    setReadTimeoutMs(8000)
                    setKeepPostFor302Redirects(true)
                    // The headers are copied first, so later changes to the caller's map do not
                    // reach this factory.
                    defaultRequestProperties.clearAndSet(LinkedHashMap(headers))
                }
            }
        }

        /**
         * Constructs an [UserAgentHttpRequest] backed by a [SecureOkHttpClient] with 15 second timeouts,
         * customised by [ConfigSelector].
         */
        @JvmStatic
        fun createSecureOkHttpFactory(
            context: Context,
            userAgent: String,
            headers: Map<Any?, Any?>?
        ): UserAgentHttpRequest {
            val builder = SecureOkHttpClient.Builder(context)
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .customize(ConfigSelector(context, 3))
                .build()

            val factory = UserAgentHttpRequest(builder)
            factory.setUserAgent(userAgent)

            // With null headers, the factory's default request properties are left as they are
            // rather than cleared.
            if (headers != null) {
                val otherProperties = LinkedHashMap<Any?, Any?>(headers)
                val defaultRequestProperties = factory.defaultRequestProperties
                defaultRequestProperties.clearAndSet(otherProperties)
            }

            return factory
        }
    }
}
