package com.zenritec.app.lemuroid.app.mobile.feature.settings

import android.content.Context
import android.content.SharedPreferences
import dagger.Lazy

/** The front end's settings, read by the game screen, the workers and the settings screens. */
class SettingsManager(private val context: Context, private val sharedPreferences: Lazy<SharedPreferences>) {
    companion object {
        const val DEFAULT_CACHE_SIZE_BYTES = 512L * 1024 * 1024
    }

    private val prefs: SharedPreferences get() = sharedPreferences.get()

    var autoSave: Boolean
        get() = prefs.getBoolean("pref_key_autosave", true)
        set(value) = prefs.edit().putBoolean("pref_key_autosave", value).apply()

    var hdMode: Boolean
        get() = prefs.getBoolean("pref_key_hd_mode", false)
        set(value) = prefs.edit().putBoolean("pref_key_hd_mode", value).apply()

    var screenFilter: String
        get() = prefs.getString("pref_key_shader_filter", "auto") ?: "auto"
        set(value) = prefs.edit().putString("pref_key_shader_filter", value).apply()

    var tiltSensitivity: Float
        get() = prefs.getInt("pref_key_tilt_sensitivity_index", 6) / 10f
        set(value) = prefs.edit().putInt("pref_key_tilt_sensitivity_index", (value * 10).toInt()).apply()

    var enableRumble: Boolean
        get() = prefs.getBoolean("pref_key_enable_rumble", false)
        set(value) = prefs.edit().putBoolean("pref_key_enable_rumble", value).apply()

    var hapticFeedbackMode: String
        get() = prefs.getString("pref_key_haptic_feedback_mode", "press") ?: "press"
        set(value) = prefs.edit().putString("pref_key_haptic_feedback_mode", value).apply()

    var allowDirectGameLoad: Boolean
        get() = prefs.getBoolean("pref_key_allow_direct_game_load", true)
        set(value) = prefs.edit().putBoolean("pref_key_allow_direct_game_load", value).apply()

    var cacheSizeBytes: Long
        get() = prefs.getString("pref_key_max_cache_size", null)?.toLongOrNull() ?: DEFAULT_CACHE_SIZE_BYTES
        set(value) = prefs.edit().putString("pref_key_max_cache_size", value.toString()).apply()

    var syncSaves: Boolean
        get() = prefs.getBoolean("pref_key_save_sync_enable", false)
        set(value) = prefs.edit().putBoolean("pref_key_save_sync_enable", value).apply()

    var syncStatesCores: Set<String>
        get() = prefs.getStringSet("pref_key_save_sync_cores", setOf()) ?: setOf()
        set(value) = prefs.edit().putStringSet("pref_key_save_sync_cores", value).apply()
}
