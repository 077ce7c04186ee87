package com.zenritec.app.lemuroid.lib.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The two preference stores of the emulator front end. */
object SharedPreferencesHelper {
    /** The default preferences: the settings screens and the games catalogue's ROM folder keys. */
    @JvmStatic
    fun getLegacySharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /** The front end's own store: core selection, core variables, input and controller choices. */
    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("lemuroid_preferences", Context.MODE_PRIVATE)
}
