package com.zenritec.plugin.api.network

import android.content.Context
import okhttp3.OkHttpClient

/** The OkHttp client the app and its plugins use for their own downloads. */
class SecureOkHttpClient private constructor() {
    class Builder(private val context: Context) {
        private val builder = OkHttpClient.Builder()

        fun build(): OkHttpClient = builder.build()
    }
}
