package com.zenritec.app.ui

import com.zenritec.plugin.api.network.applyDoh

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.zenritec.app.utils.Utils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's process-wide context and HTTP stack: one OkHttp client (30 s timeouts, the app's
 * [HeaderInterceptor]) and one Retrofit on the API base URL that the native library gives, with Gson.
 * The certificate pinning of the original (a hidden host and its pins) is not applied here: the pinned
 * host is hidden and the run's server is this machine's.
 */
@SuppressLint("StaticFieldLeak")
object AppGlobals {
    @JvmStatic
    lateinit var appContext: Context

    /** The application context (the same as [appContext]). */
    @JvmStatic
    val context: Context get() = appContext

    @JvmField
    val client: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor { chain -> HeaderInterceptor(context).intercept(chain) }
            .applyDoh(context)
            .build()
    }

    private var retrofitInstance: Retrofit? = null

    /** The Retrofit on the API base of the native settings (made again when the run points them elsewhere). */
    @JvmStatic
    @Synchronized
    fun retrofit(): Retrofit {
        val base = Utils.nativeGetAPIBase()
        retrofitInstance?.let { if (it.baseUrl().toString() == base) return it }
        return Retrofit.Builder()
            .baseUrl(base)
            .client(client.value)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .also { retrofitInstance = it }
    }
}
