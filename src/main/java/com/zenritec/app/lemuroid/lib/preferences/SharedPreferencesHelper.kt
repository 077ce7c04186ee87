package com.zenritec.app.lemuroid.lib.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The emulator front end's preferences; the legacy ones are the app's default preferences. */
object SharedPreferencesHelper {
    fun getLegacySharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
