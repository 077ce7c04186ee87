/*
 * Boolean preference built on FlowPreference that reads its current value from SharedPreferences
 * on each get() call.
 */
package com.zenritec.app.ui

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class BooleanPreference(override val key: String,
                        val defaultValue: Boolean,
                        keyFlow: Flow<String>,
                        val sharedPreferences: SharedPreferences,
                        val coroutineContext: CoroutineContext) :
    FlowPreference<Boolean>(key, keyFlow, sharedPreferences, coroutineContext) {
    override fun get(): Boolean {
        // getBoolean returns defaultValue when key is absent, and throws ClassCastException if key
        // holds a non-boolean value.
        return sharedPreferences.getBoolean(key, defaultValue)
    }
}
