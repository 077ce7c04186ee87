/*
 * Sets up image loading by swapping in an OkHttp-backed URL loader and installing shared defaults.
 * Every request prefers RGB_565 decoding, and the memory cache and bitmap pool get fixed sizes.
 */
package com.zenritec.app.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.zenritec.app.ui.DecodeFormat
import com.zenritec.app.ui.DiskCacheStrategy
import com.zenritec.app.ui.DownsampleStrategy
import com.zenritec.app.ui.GlideBuilder
import com.zenritec.app.ui.GlideModuleMarker
import com.zenritec.app.ui.LruBitmapPool
import com.zenritec.app.ui.LruMemoryCache
import com.zenritec.app.ui.Marker7
import com.zenritec.app.ui.OkHttpUrlLoader
import com.zenritec.app.ui.Registry
import com.zenritec.app.ui.RequestOptions
import com.zenritec.app.ui.RequestOptionsFactory
import com.zenritec.app.ui.StringDecoder
import okhttp3.OkHttpClient

@Marker7
@GlideModuleMarker
class GlideModule : StringDecoder() {
    /**
     * Typed as Lazy<Any?>, so the client is built only on the first read of value and must be cast
     * back on use.
     */
    val okHttpClient : Lazy<Any?> = lazy { OkHttpClient() }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(OkHttpUrlLoader(okHttpClient.value as OkHttpClient));
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val requestOptions = RequestOptions()
            .set(DiskCacheStrategy.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .set(DownsampleStrategy.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)

        // The factory returns the same requestOptions instance on every call.
        builder.defaultRequestOptionsFactory = RequestOptionsFactory { requestOptions }
        // 16L * 1024 * 1024 evaluates to 16,777,216, and the bitmap pool below gets the same
        // figure.
        builder.memoryCache = LruMemoryCache(16L * 1024 * 1024)
        builder.bitmapPool = LruBitmapPool(16L * 1024 * 1024)
    }
}
