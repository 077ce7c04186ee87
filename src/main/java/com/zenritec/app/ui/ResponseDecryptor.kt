/*
 * Decrypts an AES-GCM response with a key derived per day from a master seed. decryptResponse
 * lists candidate day strings, derives a key for each and tries decryptPayload until one succeeds,
 * saving the winning day in shared preferences for later calls. decryptPayload rejoins ciphertext
 * and tag, then optionally gunzips the plaintext.
 */
package com.zenritec.app.ui

import android.content.Context

import com.zenritec.app.models.EncryptedResponse

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.zip.GZIPInputStream

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
object ResponseDecryptor {
    fun decryptResponse(context: Context, encrypted: EncryptedResponse, masterSeedBase64: String): String {
        // Falls back to today's UTC day when the response carries no key_date.
        val serverDateStr = encrypted.key_date ?: LocalDate.now(ZoneOffset.UTC).toString()

        // ✅ Daftar kandidat tanggal yang akan dicoba
        val tryDates = mutableListOf<String>()
        tryDates.add(serverDateStr) // Prioritas utama dari server

        // Tambah tanggal terakhir yang berhasil (cache)
        val lastSuccessfulDate = context.getSharedPreferences("server_time_prefs", Context.MODE_PRIVATE)
            .getString("last_key_date", null)
        lastSuccessfulDate?.let { tryDates.add(it) }

        // Tambah ±2 hari dari key_date untuk toleransi clock skew
        val baseDate = LocalDate.parse(serverDateStr)
        // With server day D and cached day C, the order is D, C, D-1, D+1, D-2, D+2; distinct
        // drops repeats, keeping the first, so at most six attempts run.
        for (i in 1..2) {
            tryDates.add(baseDate.minusDays(i.toLong()).toString())
            tryDates.add(baseDate.plusDays(i.toLong()).toString())
        }

        // Coba semua kandidat sampai berhasil
        for (dateStr in tryDates.distinct()) {
            // A wrong key fails the GCM tag check in doFinal, which lands in the catch and moves
            // to the next candidate.
            try {
                val derivedKey = deriveDateKey(dateStr, masterSeedBase64)
                val json = decryptPayload(encrypted, derivedKey)
                // ✅ Cuma kalau ini berhasil, simpan sebagai valid. Kalau gagal, biarkan cache lama tetap utuh
                context.getSharedPreferences("server_time_prefs", Context.MODE_PRIVATE)
                    .edit().putString("last_key_date", dateStr).apply()
                return json
            } catch (e: Exception) { continue }
        }

        throw RuntimeException("Decrypt gagal. Clock skew terlalu besar atau key salah.")
    }

    fun deriveDateKey(dateStr: String, masterSeedBase64: String): SecretKeySpec {
        val masterSeed = Base64.decode(masterSeedBase64)
        val hmac = Mac.getInstance("HmacSHA256")
        hmac.init(SecretKeySpec(masterSeed, "HmacSHA256"))
        // HMAC-SHA256 yields 32 bytes, so the result is an AES-256 key.
        val derivedBytes = hmac.doFinal(dateStr.toByteArray())
        return SecretKeySpec(derivedBytes, "AES")
    }

    fun decryptPayload(encrypted: EncryptedResponse, keySpec: SecretKeySpec): String {
        val iv = Base64.decode(encrypted.iv)
        val encryptedData = Base64.decode(encrypted.data)
        val authTag = Base64.decode(encrypted.tag)
        // Java's GCM cipher expects the tag after the ciphertext, hence the concatenation; 128 is
        // the tag length in bits.
        val cipherBytes = encryptedData + authTag

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, GCMParameterSpec(128, iv))
        val decrypted = cipher.doFinal(cipherBytes)

        return if (encrypted.algo == "gz") {
            ByteArrayInputStream(decrypted).use { bais ->
                GZIPInputStream(bais).use { gzip ->
                    ByteArrayOutputStream().use { baos ->
                        gzip.copyTo(baos)
                        baos.toString("UTF-8")
                    }
                }
            }
        } else {
            decrypted.toString(Charsets.UTF_8)
        }
    }
}
