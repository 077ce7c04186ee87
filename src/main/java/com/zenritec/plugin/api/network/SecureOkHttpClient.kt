package com.zenritec.plugin.api.network

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The OkHttp client factory shared by the app and its plugins: timeouts and interceptors set by the
 * caller, then [customize] gives the caller the raw builder (proxy, redirects, pinning, [applyDoh]).
 */
object SecureOkHttpClient {

    class Builder(private val context: Context) {
        private val builder = OkHttpClient.Builder()

        fun connectTimeout(timeout: Long, unit: TimeUnit): Builder = apply { builder.connectTimeout(timeout, unit) }

        fun readTimeout(timeout: Long, unit: TimeUnit): Builder = apply { builder.readTimeout(timeout, unit) }

        fun addInterceptor(interceptor: Interceptor): Builder = apply { builder.addInterceptor(interceptor) }

        fun customize(block: OkHttpClient.Builder.() -> Unit): Builder = apply { builder.block() }

        fun build(): OkHttpClient = builder.build()
    }
}
