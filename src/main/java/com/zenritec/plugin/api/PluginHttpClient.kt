/*
 * Runs blocking HttpURLConnection requests on the IO dispatcher and turns every outcome, thrown
 * exceptions included, into a PluginResponse instead of throwing. Each verb method switches to
 * Dispatchers.IO and hands the verb name to execute, which sets up the connection, writes any
 * body, reads the status, headers and body, then disconnects. The class holds no state, so a new
 * instance per call works the same as a shared one.
 */
package com.zenritec.plugin.api

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 插件 HTTP 请求客户端，供插件代码调用
 */
class PluginHttpClient {

    /**
     * The shortcuts build a throwaway client and a PluginRequest, so no timeout or redirect
     * setting can be passed through them.
     */
    companion object {
        const val DEFAULT_TIMEOUT = 30000

        /**
         * 快速 GET 请求
         */
        suspend fun get(url: String, headers: Map<String, String>? = null): PluginResponse {
            return PluginHttpClient().get(PluginRequest(url, headers))
        }

        /**
         * 快速 POST 请求
         */
        suspend fun post(url: String, headers: Map<String, String>? = null, body: String? = null): PluginResponse {
            return PluginHttpClient().post(PluginRequest(url, headers, body))
        }
    }

    /**
     * execute blocks the thread, so every verb runs on Dispatchers.IO.
     */
    suspend fun get(request: PluginRequest): PluginResponse = withContext(Dispatchers.IO) {
        execute("GET", request)
    }

    suspend fun post(request: PluginRequest): PluginResponse = withContext(Dispatchers.IO) {
        execute("POST", request)
    }

    suspend fun put(request: PluginRequest): PluginResponse = withContext(Dispatchers.IO) {
        execute("PUT", request)
    }

    suspend fun delete(request: PluginRequest): PluginResponse = withContext(Dispatchers.IO) {
        execute("DELETE", request)
    }

    suspend fun patch(request: PluginRequest): PluginResponse = withContext(Dispatchers.IO) {
        execute("PATCH", request)
    }

    private fun execute(method: String, request: PluginRequest): PluginResponse {
        var connection: HttpURLConnection? = null
        return try {
            val url = URL(request.url)
            connection = url.openConnection() as HttpURLConnection

            connection.apply {
                requestMethod = method
                // A null timeoutMs uses 30000 ms for both limits; timeoutMs 5000 gives 5 s to
                // connect and 5 s for each read.
                connectTimeout = request.timeoutMs ?: DEFAULT_TIMEOUT
                readTimeout = request.timeoutMs ?: DEFAULT_TIMEOUT
                doInput = true
                this.instanceFollowRedirects = request.followRedirects

                // 设置请求头
                request.headers?.forEach { (key, value) ->
                    setRequestProperty(key, value)
                }

                // 设置请求体
                if (request.body != null && method in listOf("POST", "PUT", "PATCH")) {
                    // A body is written only for POST, PUT or PATCH; a body on GET or DELETE is
                    // ignored.
                    doOutput = true
                    OutputStreamWriter(outputStream, "UTF-8").use { writer ->
                        writer.write(request.body)
                        writer.flush()
                    }
                }
            }

            // Reading responseCode sends the request; network failures throw here and land in the
            // catch block.
            val responseCode = connection.responseCode

            // 读取响应头
            val responseHeaders = mutableMapOf<String, String>()
            // The null key holds the status line and is skipped; two Set-Cookie values "a=1" and
            // "b=2" become "a=1, b=2".
            connection.headerFields?.forEach { (key, value) ->
                if (key != null && value.isNotEmpty()) {
                    responseHeaders[key] = value.joinToString(", ")
                }
            }

            // 读取响应体
            val inputStream = if (responseCode in 200..299) {
                connection.inputStream
            } else {
                // errorStream is null when the server sent no error body. Then the body is empty
                // for codes 400 and up, and the real status code is kept.
                connection.errorStream ?: if (responseCode >= 400) null else connection.inputStream
            }
            val responseBody = inputStream?.let { stream ->
                BufferedReader(InputStreamReader(stream, "UTF-8")).use { reader ->
                    reader.readText()
                }
            } ?: ""

            PluginResponse(
                code = responseCode,
                body = responseBody,
                headers = responseHeaders,
                isSuccess = responseCode in 200..299,
                error = if (responseCode !in 200..299) "HTTP $responseCode" else null
            )
        } catch (e: Exception) {
            // Code -1 marks an exception such as a bad URL or a timeout, with null body and
            // headers, unlike HTTP errors, which keep a body string.
            PluginResponse(
                code = -1,
                body = null,
                headers = null,
                isSuccess = false,
                error = e.message ?: "Unknown error"
            )
        } finally {
            // connection is still null if URL parsing failed, hence the safe call.
            connection?.disconnect()
        }
    }
}
