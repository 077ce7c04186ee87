/*
 * Builds one HTTP client and wraps it in a shared Requests instance whose parser uses Jackson. The
 * client is created lazily, the first time app is initialised. It uses PluginApi.httpClient if
 * that is set. Otherwise, if a context is present, it builds a SecureOkHttpClient with DNS over
 * HTTPS. Otherwise it builds a plain OkHttpClient. Both built clients have 30 second timeouts, no
 * proxy and body logging. The result is cached, so PluginApi must be set up before app is first
 * used, and later changes are not seen.
 */
package com.zenritec.plugin.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.lagradost.nicehttp.Requests
import com.lagradost.nicehttp.ResponseParser
import com.zenritec.plugin.api.network.SecureOkHttpClient
import com.zenritec.plugin.api.network.applyDoh
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

private val okHttpClient: OkHttpClient by lazy {
    val api = PluginApi
    val existingClient = api.httpClient
    // A client that is already set is used as is, without the timeouts, logging or proxy setting
    // below.
    if (existingClient != null) return@lazy existingClient
    val ctx = api.context
    if (ctx != null) {
        return@lazy SecureOkHttpClient.Builder(ctx)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
            )
            .customize {
                proxy(Proxy.NO_PROXY)
                applyDoh(this, ctx)
            }
            .build()
    }
    // This path is taken only when there is no context, so it has no DNS over HTTPS.
    OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        .proxy(Proxy.NO_PROXY)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}

/**
 * Shared [Requests] instance backed by an OkHttpClient with DoH,
 * 30 second timeouts and body logging enabled, parsing responses with Jackson.
 */
var app: Requests = Requests(
    baseClient = okHttpClient,
    responseParser = object : ResponseParser {
        // Unknown JSON fields are ignored instead of failing the whole parse.
        val mapper: ObjectMapper = jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> parse(text: String, kClass: KClass<T>): T {
            return mapper.readValue(text, kClass.java) as T
        }

        // Any parse error gives null here, while parse lets the exception reach the caller.
        override fun <T : Any> parseSafe(text: String, kClass: KClass<T>): T? {
            return try {
                mapper.readValue(text, kClass.java)
            } catch (_: Exception) {
                null
            }
        }

        override fun writeValueAsString(obj: Any): String {
            return mapper.writeValueAsString(obj)
        }
    }
)
