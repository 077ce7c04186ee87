package com.zenritec.app.ui

import android.content.Context
import com.zenritec.app.utils.Utils
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the application context (set by App.onCreate) and the app's ApiService, made once against
 * the API base of the native settings; each request carries the stored session token (x-auth-token).
 */
object AppContextStore {
    @JvmStatic
    lateinit var appContext: Context

    private var service: ApiService? = null
    private var serviceBase: String? = null

    @JvmStatic
    @Synchronized
    fun apiService(): ApiService {
        val base = Utils.nativeGetAPIBase()
        service?.let { if (base == serviceBase) return it }
        val client = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = if (::appContext.isInitialized) FlutterSecureStorage(appContext, emptyMap()).read("token") else null
                chain.proceed(chain.request().newBuilder().header("x-auth-token", token ?: "").build())
            }
            .build()
        return Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
            .also { service = it; serviceBase = base }
    }
}
