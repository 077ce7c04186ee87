package com.zenritec.app.utils.plugins.fluttersecurestorage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's encrypted key-value store. Each value is encrypted with AES-GCM (a fresh 12-byte IV per value,
 * stored in front of the cipher text) and kept in private SharedPreferences; the AES key is made once per
 * installation and kept in a second private preferences file. Every handle made with any options reads and
 * writes the same store. With the option "resetOnError" = "true", a value that can't be decrypted wipes the
 * store instead of failing.
 */
class FlutterSecureStorage(context: Context, private val options: Map<String, String>) {
    private val appContext: Context = context.applicationContext ?: context
    private val prefs: SharedPreferences = appContext.getSharedPreferences(STORE, Context.MODE_PRIVATE)

    private val key: SecretKey by lazy {
        val keys = appContext.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
        synchronized(FlutterSecureStorage::class.java) {
            val stored = keys.getString(KEY_NAME, null)
            if (stored != null) {
                SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
            } else {
                val made = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
                keys.edit().putString(KEY_NAME, Base64.encodeToString(made.encoded, Base64.NO_WRAP)).commit()
                made
            }
        }
    }

    fun containsKey(key: String): Boolean = prefs.contains(PREFIX + key)

    fun read(key: String): String? {
        val stored = prefs.getString(PREFIX + key, null) ?: return null
        return try {
            decrypt(stored)
        } catch (e: Exception) {
            if (options["resetOnError"] == "true") {
                deleteAll()
                null
            } else {
                throw e
            }
        }
    }

    /** Writes the value encrypted under the key; a null value removes the key. */
    fun write(key: String, value: String?) {
        if (value == null) {
            delete(key)
            return
        }
        prefs.edit().putString(PREFIX + key, encrypt(value)).commit()
    }

    fun delete(key: String) {
        prefs.edit().remove(PREFIX + key).commit()
    }

    fun deleteAll() {
        prefs.edit().clear().commit()
    }

    private fun encrypt(value: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        val sealed = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
    }

    private fun decrypt(stored: String): String {
        val bytes = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }

    private companion object {
        const val STORE = "FlutterSecureStorage"
        const val KEY_STORE = "FlutterSecureKeyStorage"
        const val KEY_NAME = "aes_key"
        const val PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIHNlY3VyZSBzdG9yYWdlCg_"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
    }
}
