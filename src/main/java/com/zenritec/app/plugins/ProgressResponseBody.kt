package com.zenritec.app.plugins

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * OkHttp ResponseBody wrapper that calls [onProgress] as bytes are consumed,
 * reporting the total bytes read so far and the content length.
 */
internal class ProgressResponseBody(
    private val actualBody: ResponseBody,
    internal val onProgress: (bytesRead: Long, contentLength: Long) -> Unit
) : ResponseBody() {

    /**
     * Cached so repeated source() calls share one wrapper and one running total.
     */
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long = actualBody.contentLength()

    override fun contentType() = actualBody.contentType()

    override fun source(): BufferedSource =
        bufferedSource ?: actualBody.source().let { inner ->
            object : ForwardingSource(inner) {
                // Cumulative across reads: reads of 8192 and 100 bytes report 8192, then 8292.
                var totalBytesRead = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // -1 marks the end of the stream and adds nothing
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0L
                    // Also runs on the final -1 read, repeating the last total; contentLength may
                    // be -1 when unknown.
                    this@ProgressResponseBody.onProgress(totalBytesRead, contentLength())
                    return bytesRead
                }
            }.buffer().also { bufferedSource = it }
        }
}
