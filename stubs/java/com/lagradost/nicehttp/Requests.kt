/*
 * Stand-in for NiceHttp (com.github.Blatzar:NiceHttp, com.lagradost.nicehttp), which no registry here
 * serves: only the members the app and its plugins call, handing on to OkHttp.
 */
package com.lagradost.nicehttp

import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

/** Turns response text into objects (and back) for [NiceResponse.parsed]. */
interface ResponseParser {
    fun <T : Any> parse(text: String, kClass: KClass<T>): T
    fun <T : Any> parseSafe(text: String, kClass: KClass<T>): T?
    fun writeValueAsString(obj: Any): String
}

/** A finished response: its code, headers and whole body text. */
class NiceResponse(
    val code: Int,
    val headers: okhttp3.Headers,
    val text: String,
    val url: String,
    val parser: ResponseParser?
) {
    val isSuccessful: Boolean get() = code in 200..299

    inline fun <reified T : Any> parsed(): T =
        (parser ?: error("no response parser")).parse(text, T::class)
}

class Requests(
    var baseClient: OkHttpClient = OkHttpClient(),
    var responseParser: ResponseParser? = null
) {
    suspend fun get(
        url: String,
        headers: Map<String, String> = emptyMap(),
        referer: String? = null
    ): NiceResponse = withContext(Dispatchers.IO) {
        val all = if (referer != null) headers + ("referer" to referer) else headers
        val request = Request.Builder().url(url).headers(all.toHeaders()).get().build()
        baseClient.newCall(request).execute().use { response ->
            NiceResponse(response.code, response.headers, response.body.string(), response.request.url.toString(), responseParser)
        }
    }
}
