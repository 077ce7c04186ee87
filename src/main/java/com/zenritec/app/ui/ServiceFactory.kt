/*
 * A zero-argument provider whose result depends on the kind number it was built with. Several
 * kinds return Unit or null, some return a fresh random value, and others build networking
 * objects. These are a certificate pinner, an HTTP client with timeouts and interceptors, and
 * Retrofit services for base URLs read from Utils. The Retrofit kinds read AppGlobals.client and
 * AppGlobals.retrofit, so those must be ready before these kinds are invoked.
 */
package com.zenritec.app.ui

import com.google.gson.Gson
import com.zenritec.app.lemuroid.app.mobile.feature.settings.bios.biosSettingsScreen
import com.zenritec.app.utils.Utils
import com.zenritec.plugin.api.network.SecureOkHttpClient
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function0
import kotlin.random.Random
import okhttp3.CertificatePinner

class ServiceFactory(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            // The result runs from 0x10000 to 0x7FFFFFFF. nextInt gives 0 up to 0x7FFEFFFF, and
            // adding 0x10000 to that top value reaches Int.MAX_VALUE exactly, so it cannot
            // overflow.
            6 -> Random.nextInt(0x7FFF0000) + 0x00010000
            // Returns a new random UUID string on every call.
            7 -> UUID.randomUUID().toString()
            8 -> NoOpProvider
            // All five decoded strings go to a single add call. The first is the host pattern and
            // the other four are its pins.
            9 -> CertificatePinner.Builder()
                .add(
                    StringDecoder.decode(8964380052013068676L),
                    StringDecoder.decode(8964379957523788164L),
                    StringDecoder.decode(8964379734185488772L),
                    StringDecoder.decode(8964379510847189380L),
                    StringDecoder.decode(8964379287508889988L)
                )
                .build()
            10 -> {
                val context = AppGlobals.context
                // Both connecting and reading time out after 30 seconds.
                SecureOkHttpClient.Builder(context)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(HeaderInterceptor(AppGlobals.context))
                    .addInterceptor(RequestInterceptor(AppGlobals.context))
                    .customize(DispatchFunction(6))
                    .build()
            }
            11 -> {
                val builder = RetrofitBuilder()
                builder.baseUrl(Utils.nativeGetAPIBase())
                builder.client(AppGlobals.client.value)
                builder.addConverterFactory(GsonConverterFactory(Gson()))
                builder.build()
            }
            // Kinds 12 and 13 reuse the shared Retrofit instance rather than building a new one.
            12 -> AppGlobals.retrofit().create(ApiService::class.java)
            13 -> AppGlobals.retrofit().create(PlayerApiService::class.java)
            14 -> {
                val builder2 = RetrofitBuilder()
                builder2.baseUrl(Utils.nativeGetMovieApiBase())
                builder2.client(AppGlobals.client.value)
                // Unlike kinds 15 and 16, this starts from an empty builder and uses
                // ResponseConverterFactory(2) instead of Gson.
                builder2.addConverterFactory(ResponseConverterFactory(2))
                builder2.build().create(MovieApiService::class.java)
            }
            15 -> {
                val movieRetrofit = AppGlobals.retrofit()
                // Starts from the shared Retrofit instance, then sets the movie base URL and the
                // shared client on the builder.
                val builder3 = RetrofitBuilder(movieRetrofit)
                builder3.baseUrl(Utils.nativeGetMovieApiBase())
                builder3.client(AppGlobals.client.value)
                builder3.addConverterFactory(GsonConverterFactory(Gson()))
                builder3.build().create(MovieApiService::class.java)
            }
            16 -> {
                val moviePlayRetrofit = AppGlobals.retrofit()
                val builder4 = RetrofitBuilder(moviePlayRetrofit)
                builder4.baseUrl(Utils.nativeGetMoviePlayApiBase())
                builder4.client(AppGlobals.client.value)
                builder4.addConverterFactory(GsonConverterFactory(Gson()))
                builder4.build().create(MovieApiService::class.java)
            }
            17 -> Dimens
            18 -> ContentPadding
            19 -> SolidColor(ColorValue.Companion.of(0x4DFFEB3B))
            20 -> null
            21 -> biosSettingsScreen()
            22 -> Unit
            23 -> Unit
            24 -> LocalColorScheme.defaultColors()
            25 -> true
            26 -> Unit
            27 -> null
            // Kind 28 calls ComposerSingletons.fail with a message about an unexpected call to the
            // default provider.
            28 -> ComposerSingletons.fail("Unexpected call to default provider")
            else -> PackedValue(0L)
        }
    }
}
