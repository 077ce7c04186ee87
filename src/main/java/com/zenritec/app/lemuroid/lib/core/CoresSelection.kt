/*
 * Keeps one core choice per system in SharedPreferences, under a key ending in the system's
 * dbname, and resolves from it the SystemCoreConfig to use. When no name is stored, it falls back
 * to a default: for SystemID.NDS, whatever DesmumeMigrationHandler.defaultDSCore returns;
 * otherwise, the system's first config.
 */
package com.zenritec.app.lemuroid.lib.core

import android.content.SharedPreferences
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.SystemCoreConfig
import com.zenritec.app.lemuroid.lib.library.SystemID
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler
import dagger.Lazy

/** The core chosen for each system (preference per system), else the system's first core. */
class CoresSelection(
    private val sharedPreferences: Lazy<SharedPreferences>,
    private val desmumeMigrationHandler: DesmumeMigrationHandler,
) {
    companion object {
        private const val CORE_SELECTION_BINDING_PREFERENCE_BASE_KEY = "pref_key_core_selection"

        fun computeSystemPreferenceKey(systemID: SystemID) = "${CORE_SELECTION_BINDING_PREFERENCE_BASE_KEY}_${systemID.dbname}"
    }

    fun getCoreConfigForSystem(system: GameSystem): SystemCoreConfig {
        // A stored name that CoreID.findByCoreName doesn't know gives null and falls through to
        // the default, just as a missing preference does.
        val selected = sharedPreferences.get().getString(computeSystemPreferenceKey(system.id), null)
            ?.let { CoreID.findByCoreName(it) }
            ?: defaultCore(system)
        // If the chosen core isn't among this system's configs, the first config is used, so the
        // result is taken from the system's own list.
        return system.systemCoreConfigs.firstOrNull { it.coreID == selected } ?: system.systemCoreConfigs.first()
    }

    fun updateCoreConfigForSystem(system: GameSystem, coreID: CoreID) {
        // Rejects a core the system can't run, so only names the system accepts get written; for
        // example, MGBA for NES throws IllegalArgumentException.
        require(system.systemCoreConfigs.any { it.coreID == coreID }) { "$coreID can't run ${system.id}" }
        sharedPreferences.get().edit().putString(computeSystemPreferenceKey(system.id), coreID.coreName).apply()
    }

    /** The systems offering more than one core, with the one selected: what the core selection screen lists. */
    fun getSelectedCores(): List<Pair<GameSystem, SystemCoreConfig>> =
        GameSystem.all().filter { it.systemCoreConfigs.size > 1 }.map { it to getCoreConfigForSystem(it) }

    private fun defaultCore(system: GameSystem): CoreID =
        if (system.id == SystemID.NDS) desmumeMigrationHandler.defaultDSCore() else system.systemCoreConfigs.first().coreID
}
