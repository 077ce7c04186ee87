/*
 * Stores and reads the controller layout chosen for each system, core and port, with one string
 * preference per key holding the layout's name. Reads check the stored name against the core's
 * available layouts and fall back to the first one. The preferences are behind a dagger Lazy, so
 * they are only obtained on the first get().
 */
package com.zenritec.app.lemuroid.app.shared.settings

import android.content.SharedPreferences
import com.zenritec.app.lemuroid.lib.controller.ControllerConfig
import com.zenritec.app.lemuroid.lib.library.SystemCoreConfig
import com.zenritec.app.lemuroid.lib.library.SystemID
import dagger.Lazy

/** The controller layout chosen per system, core and port. */
class ControllerConfigsManager(private val sharedPreferences: Lazy<SharedPreferences>) {
    companion object {
        /**
         * getControllerConfigs returns exactly one entry for each of the ports 0 until 4, that is
         * 0 to 3.
         */
        const val PORTS = 4

        /**
         * Example: dbname "sys", core name "core" and port 2 give
         * "pref_key_controller_type_sys_core_2".
         */
        fun getSharedPreferencesId(systemId: String, coreID: String, port: Int) = "pref_key_controller_type_${systemId}_${coreID}_$port"
    }

    /** The layouts a core offers on a port. */
    fun getAvailableControllers(systemCoreConfig: SystemCoreConfig): List<ControllerConfig> = listOf(ControllerConfig.STANDARD)

    fun getControllerConfigs(systemId: SystemID, systemCoreConfig: SystemCoreConfig): Map<Int, ControllerConfig> =
        (0 until PORTS).associateWith { port ->
            val available = getAvailableControllers(systemCoreConfig)
            val chosen = sharedPreferences.get().getString(getSharedPreferencesId(systemId.dbname, systemCoreConfig.coreID.coreName, port), null)
            // An unset key or a stored name that is no longer offered gives the first available
            // layout; an empty list would throw here.
            available.firstOrNull { it.name == chosen } ?: available.first()
        }

    /**
     * apply() writes asynchronously, but a read right after it already sees the new value in
     * memory.
     */
    fun setControllerConfig(systemId: SystemID, systemCoreConfig: SystemCoreConfig, port: Int, config: ControllerConfig) {
        sharedPreferences.get().edit()
            .putString(getSharedPreferencesId(systemId.dbname, systemCoreConfig.coreID.coreName, port), config.name)
            .apply()
    }
}
