/*
 * Int preference backed by SharedPreferences. get reads the value stored under key and returns
 * defaultValue when it is absent, and change tracking comes from FlowPreference.
 */
package com.zenritec.app.ui

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class SharedPrefsIntFlow(
    val key: String,
    val defaultValue: Int,
    keyFlow: Flow<String>,
    val sharedPreferences: SharedPreferences,
    val coroutineContext: CoroutineContext
) : FlowPreference<Int>(key, keyFlow, sharedPreferences, coroutineContext) {
    override fun preferenceKey(): String = key

    override fun get(): Int = sharedPreferences.getInt(key, defaultValue)
}
