/*
 * Adapts the extractor's Downloader to OkHttp. init builds one shared instance around a client
 * with a 30-second read timeout. execute turns each extractor Request into a blocking OkHttp call
 * and returns its status code and whole body as text.
 */
package com.zenritec.app.services.miniyoutube

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.schabi.newpipe.extractor.downloader.Downloader
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response

/**
 * The downloader the extractor fetches through (NewPipe's Downloader), on OkHttp. One instance per process.
 */
class DownloaderImpl private constructor(private val client: OkHttpClient) : Downloader() {

    override fun execute(request: Request): Response {
        val call = okhttp3.Request.Builder().url(request.url()).method(request.httpMethod(), null).build()
        // use closes the OkHttp response once its body is read into a string, even if reading
        // throws.
        client.newCall(call).execute().use { response ->
            return Response(response.code, response.body.string())
        }
    }

    companion object {
        @Volatile
        private var instance: DownloaderImpl? = null

        fun init(context: Context): DownloaderImpl =
            instance ?: synchronized(this) {
                // This second null check, made under the lock, stops two threads that both saw
                // null from each building a client.
                instance ?: DownloaderImpl(
                    OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build()
                ).also { instance = it }
            }
    }
}
