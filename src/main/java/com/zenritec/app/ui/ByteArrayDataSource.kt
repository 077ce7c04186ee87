/*
 * Serves a fixed byte array through StreamSource. open records the uri, seeks to the spec's
 * position and returns how many bytes remain. read copies forward from there and advances
 * position, and close rewinds to 0. Listeners are ignored and no headers are reported.
 */
package com.zenritec.app.ui

import android.net.Uri

/**
 * Simple [StreamSource] that serves data from a byte array.
 */
class ByteArrayDataSource(@JvmField val data: ByteArray) : StreamSource {
    @JvmField var uri: Uri? = null
    @JvmField var position = 0

    override fun addTransferListener(transferListener: ChunkListener) {}

    override fun open(dataSpec: RtpMediaSource): Long {
        uri = dataSpec.uri
        position = dataSpec.position.toInt()
        return (data.size - position).toLong()
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // -1 means no bytes remain. For example, a 10-byte array opened at position 4 yields at
        // most 6 bytes across all reads.
        if (position >= data.size) return -1
        val toRead = minOf(length, data.size - position)
        System.arraycopy(data, position, buffer, offset, toRead)
        position += toRead
        return toRead
    }

    override fun getUri(): Uri? = uri

    override fun close() { position = 0 }

    override fun getResponseHeaders(): Map<String, List<String>> = emptyMap()
}
