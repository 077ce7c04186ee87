/*
 * Turns strings into and out of the form hexIV:hexCiphertext using AES-CBC with PKCS5 padding. The
 * 32-byte key is read lazily from SecurityManager.channelKeyHex and cached in channelKey. decrypt
 * returns values that do not look encrypted unchanged. encrypt uses a fresh random IV per call.
 * generateSecret is separate: it encrypts a random JSON nonce with a key made from the bytes of
 * channelBase, which comes from native code.
 */
package com.zenritec.app.ui

import android.util.Log

import com.zenritec.app.security.SecurityManager
import com.zenritec.app.utils.Utils

import java.nio.charset.StandardCharsets
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ChannelCipher {

    val channelBase: String = Utils.nativeGetChannelBase()

    @Volatile
    var channelKey: ByteArray? = null

    /* ---------------- Helpers ---------------- */

    fun ByteArray.toHex(): String =
        joinToString("") { "%02x".format(it) }

    /**
     * Each pair of hex digits becomes one byte, so the input should have an even length. For
     * example, "0aff" gives the two bytes 0x0a and 0xff.
     */
    fun String.hexToBytes(): ByteArray {
        val bytes = ByteArray(length / 2)
        for (i in 0 until length step 2) {
            bytes[i / 2] = ((Character.digit(this[i], 16) shl 4) +
                    Character.digit(this[i + 1], 16)).toByte()
        }
        return bytes
    }

    /* ---------------- Decrypt ---------------- */

    fun decrypt(input: String?): String? {

        // A string with no colon cannot be in encrypt's output form, which always has one between
        // IV and ciphertext, so it is returned as is.
        if (input.isNullOrBlank()) return input
        if (!input.contains(":")) return input

        // Allow plain URLs to pass through safely
        val lower = input.lowercase()
        if (
            lower.startsWith("http://") ||
            lower.startsWith("https://") ||
            lower.startsWith("rtmp://") ||
            lower.startsWith("rtmps://") ||
            lower.startsWith("rtsp://") ||
            lower.startsWith("udp://")
        ) return input

        // The key is parsed once and then cached. If the hex key is missing or does not decode to
        // exactly 32 bytes, the method returns null without caching, so the next call tries again.
        val key = channelKey ?: run {
            val hex = SecurityManager.channelKeyHex ?: return null
            val raw = hex.hexToBytes()
            if (raw.size != 32) return null
            channelKey = raw
            raw
        }

        return try {
            // Only the first two colon-separated parts are used. Bad hex, an IV that is not 16
            // bytes, a wrong key or bad padding all land in the catch and give null.
            val parts = input.split(":")

            val ivBytes = parts[0].hexToBytes()
            val encryptedBytes = parts[1].hexToBytes()

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(key, "AES"),
                IvParameterSpec(ivBytes)
            )

            String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8)
        } catch (_: Exception) {
            null
        }
    }

    /* ---------------- Encrypt ---------------- */

    fun encrypt(input: String?): String? {

        if (input.isNullOrBlank()) return input

        val key = channelKey ?: run {
            val hex = SecurityManager.channelKeyHex ?: return null
            val raw = hex.hexToBytes()
            if (raw.size != 32) return null
            channelKey = raw
            raw
        }

        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            // With a new IV each time, the same text encrypts differently on every call. The IV is
            // sent in clear as the hex prefix so decrypt can rebuild it.
            val iv = ByteArray(16)
            SecureRandom().nextBytes(iv)

            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(key, "AES"),
                IvParameterSpec(iv)
            )

            val encrypted = cipher.doFinal(
                input.toByteArray(StandardCharsets.UTF_8)
            )

            // The output is 32 hex characters of IV, a colon, then ciphertext hex whose length is
            // a multiple of 32. For example, a 5-byte input pads to one 16-byte block, which is 32
            // hex characters.
            iv.toHex() + ":" + encrypted.toHex()
        } catch (_: Exception) {
            null
        }
    }


    fun generateSecret(): String? {
        return try {
            val nonce = ByteArray(32)
            SecureRandom().nextBytes(nonce)

            // The nonce becomes 64 hex characters, so the JSON is 10 + 64 + 2 = 76 bytes. It pads
            // to 80 bytes, which gives 160 hex characters of ciphertext.
            val json = """{"nonce":"${nonce.toHex()}"}"""

            val fixedIv = ByteArray(16)
            SecureRandom().nextBytes(fixedIv)

            // AES accepts only 16, 24 or 32 key bytes, so channelBase must encode to one of those
            // lengths. Any other length fails in init, which is logged here and returns null.
            val keySpec = SecretKeySpec(
                channelBase.toByteArray(StandardCharsets.UTF_8),
                "AES"
            )

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            cipher.init(
                Cipher.ENCRYPT_MODE,
                keySpec,
                IvParameterSpec(fixedIv)
            )

            val encrypted = cipher.doFinal(
                json.toByteArray(StandardCharsets.UTF_8)
            )

            fixedIv.toHex() + ":" + encrypted.toHex()

        } catch (e: Exception) {
            Log.e("AES_ERROR", "Encryption failed: ${e.message}")
            null
        }
    }

}
