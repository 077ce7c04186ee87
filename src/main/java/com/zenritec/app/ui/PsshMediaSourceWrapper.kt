package com.zenritec.app.ui

import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.DrmInitData.SchemeData
import androidx.media3.common.Format as Indexed
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher as DrmEventDispatcher
import androidx.media3.exoplayer.drm.DrmSessionManager as MediaSourceProvider

/**
 * Wraps a DefaultDrmSessionManager so every format passed to it carries a PSSH built from kidsHex.
 * All other calls are passed through unchanged.
 */
@UnstableApi
class PsshMediaSourceWrapper(
    val delegate: DefaultDrmSessionManager,
    val kidsHex: ArrayList<String>
) : MediaSourceProvider {

    override fun prepare() {
        delegate.prepare()
    }

    override fun getCryptoType(format: Indexed): Int {
        return delegate.getCryptoType(withPsshInitData(format))
    }

    override fun acquireSession(eventDispatcher: DrmEventDispatcher?, format: Indexed): DrmSession? {
        return delegate.acquireSession(eventDispatcher, withPsshInitData(format))
    }

    override fun release() {
        delegate.release()
    }

    override fun preacquireSession(eventDispatcher: DrmEventDispatcher?, format: Indexed): MediaSourceProvider.DrmSessionReference {
        return delegate.preacquireSession(eventDispatcher, withPsshInitData(format))
    }

    override fun setPlayer(
        playbackLooper: Looper,
        playerId: PlayerId
    ) {
        delegate.setPlayer(playbackLooper, playerId)
    }

    /**
     * Replaces any drmInitData already on the format with this single SchemeData, so the format's
     * own scheme data is dropped.
     */
    fun withPsshInitData(format: Indexed): Indexed {
        val initData = SchemeData(
            C.COMMON_PSSH_UUID,
            null,
            "video/mp4",
            buildPssh(kidsHex)
        )
        val builder = format.buildUpon()
        builder.setDrmInitData(DrmInitData(initData))
        return builder.build()
    }

    private fun buildPssh(kidsHex: List<String>): ByteArray {
        val systemIdHex = "1077efecc0b24d02ace33c1e52e2fb4b"
        // size, type, version/flags, system id, kid count, kids, data size (always 0)
        val psshSize = 4 + 4 + 4 + 16 + 4 + kidsHex.size * 16 + 4
        val pssh = ByteArray(psshSize)
        var position = 0
        fun writeU32(value: Int) {
            pssh[position++] = ((value ushr 24) and 0xff).toByte()
            pssh[position++] = ((value ushr 16) and 0xff).toByte()
            pssh[position++] = ((value ushr 8) and 0xff).toByte()
            pssh[position++] = (value and 0xff).toByte()
        }
        writeU32(psshSize)
        pssh[position++] = 'p'.code.toByte()
        pssh[position++] = 's'.code.toByte()
        pssh[position++] = 's'.code.toByte()
        pssh[position++] = 'h'.code.toByte()
        // Version 1 with zero flags. Only version 1 boxes carry the KID count and KID list written
        // below.
        pssh[position++] = 1
        pssh[position++] = 0
        pssh[position++] = 0
        pssh[position++] = 0
        val systemId = hexToBytes(systemIdHex)
        System.arraycopy(systemId, 0, pssh, position, 16)
        position += 16
        writeU32(kidsHex.size)
        for (hex in kidsHex) {
            val kidBytes = hexToBytes(hex)
            // A KID shorter than 16 bytes leaves the rest of its slot zero. Only the first 16
            // bytes of a longer one are copied.
            System.arraycopy(kidBytes, 0, pssh, position, minOf(16, kidBytes.size))
            position += 16
        }
        // The last four bytes are never written, so the data size stays 0 from allocation.
        return pssh
    }

    companion object {
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // Non-hex characters such as dashes are dropped first, so a UUID-style KID parses like
            // plain hex, e.g. "0a-1B" gives {0x0a, 0x1b}.
            val cleaned = hex.filter { it.isDigit() || it in 'a'..'f' || it in 'A'..'F' }
            val out = ByteArray(cleaned.length / 2)
            var index = 0
            // With an odd digit count, the trailing digit is ignored, because out holds length / 2
            // bytes.
            while (index < cleaned.length - 1) {
                out[index / 2] = ((Character.digit(cleaned[index], 16) shl 4) +
                    Character.digit(cleaned[index + 1], 16)).toByte()
                index += 2
            }
            return out
        }
    }
}
