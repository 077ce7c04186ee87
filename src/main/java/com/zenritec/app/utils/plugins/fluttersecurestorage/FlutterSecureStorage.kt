package com.zenritec.app.utils.plugins.fluttersecurestorage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store for its session (the token...), after the flutter_secure_storage plugin's
 * Android side: one shared-preferences file that every instance reads and writes. [options] are the
 * plugin's options (kept; this store has none that change where values go).
 */
class FlutterSecureStorage(context: Context, val options: Map<String, String>) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun read(key: String): String? = prefs.getString(key, null)

    fun write(key: String, value: String?) {
        if (value == null) delete(key) else prefs.edit().putString(key, value).commit()
    }

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun delete(key: String) {
        prefs.edit().remove(key).commit()
    }

    fun readAll(): Map<String, String> = prefs.all.mapValues { it.value.toString() }

    fun deleteAll() {
        prefs.edit().clear().commit()
    }

    companion object {
        const val PREFS_NAME = "FlutterSecureStorage"
    }
}
