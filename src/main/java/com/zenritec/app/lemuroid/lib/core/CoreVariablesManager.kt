/*
 * Stores the core options the user changed in SharedPreferences, one string per option under a key
 * built from a prefix, the core name and the option key. It reads them back per core by matching
 * that key prefix.
 */
package com.zenritec.app.lemuroid.lib.core

import android.content.SharedPreferences
import com.zenritec.app.lemuroid.lib.library.CoreID
import dagger.Lazy

/** A core option (libretro variable) and its value. */
data class CoreVariable(val key: String, val value: String) : java.io.Serializable

/** The core options the user changed, kept per core. */
class CoreVariablesManager(private val sharedPreferences: Lazy<SharedPreferences>) {
    companion object {
        private const val PREFIX = "cv"

        /**
         * Example: option key "scale" for MGBA gives "cv__mgba__scale".
         */
        fun computeSharedPreferenceKey(coreVariableKey: String, coreID: CoreID) = "${PREFIX}__${coreID.coreName}__$coreVariableKey"
    }

    fun getOptionsForCore(coreID: CoreID): List<CoreVariable> {
        val prefix = "${PREFIX}__${coreID.coreName}__"
        // Any stored type becomes text through toString, and the result is sorted by option key,
        // so its order does not depend on the preferences map.
        return sharedPreferences.get().all
            .filterKeys { it.startsWith(prefix) }
            .map { (key, value) -> CoreVariable(key.removePrefix(prefix), value.toString()) }
            .sortedBy { it.key }
    }

    fun setOption(coreID: CoreID, variable: CoreVariable) {
        sharedPreferences.get().edit().putString(computeSharedPreferenceKey(variable.key, coreID), variable.value).apply()
    }
}
