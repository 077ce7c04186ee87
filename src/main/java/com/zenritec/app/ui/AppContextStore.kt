package com.zenritec.app.ui

import android.annotation.SuppressLint
import android.content.Context

/**
 * Holds the application context (set by App.onCreate) and the app's ApiService, made on the shared
 * Retrofit of [AppGlobals] (the API base of the native settings; each request carries the stored session
 * token and the device headers of [HeaderInterceptor]).
 */
@SuppressLint("StaticFieldLeak")
object AppContextStore {
    @JvmStatic
    lateinit var appContext: Context

    private var service: ApiService? = null
    private var serviceRetrofit: retrofit2.Retrofit? = null

    @JvmStatic
    @Synchronized
    fun apiService(): ApiService {
        val retrofit = AppGlobals.retrofit()
        service?.let { if (retrofit === serviceRetrofit) return it }
        return retrofit.create(ApiService::class.java).also { service = it; serviceRetrofit = retrofit }
    }
}
