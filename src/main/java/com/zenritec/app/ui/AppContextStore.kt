package com.zenritec.app.ui

import android.annotation.SuppressLint
import android.content.Context

/** Holds the application context set by App.onCreate and hands out the app's API service. */
@SuppressLint("StaticFieldLeak")
object AppContextStore {
    @JvmStatic
    lateinit var appContext: Context

    private val api: Lazy<ApiService> = lazy { AppGlobals.retrofit().create(ApiService::class.java) }

    @JvmStatic
    fun apiService(): ApiService = api.value
}
