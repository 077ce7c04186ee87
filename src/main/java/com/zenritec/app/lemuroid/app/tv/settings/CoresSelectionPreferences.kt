/*
 * Adds a list preference for each game system that has more than one core configuration, letting
 * the user choose the core. Its key comes from CoresSelection, so the chosen core name is stored
 * where CoresSelection reads it.
 */
package com.zenritec.app.lemuroid.app.tv.settings

import androidx.preference.ListPreference
import androidx.preference.PreferenceScreen
import com.zenritec.app.lemuroid.lib.core.CoresSelection
import com.zenritec.app.lemuroid.lib.library.GameSystem

/** The TV settings' core choice for each system that has several cores (stored under CoresSelection's keys). */
class CoresSelectionPreferences {
    fun addCoresSelectionPreferences(preferenceScreen: PreferenceScreen) {
        val context = preferenceScreen.context
        // A system with a single core configuration gets no entry, since there is nothing to
        // choose.
        GameSystem.all().filter { it.systemCoreConfigs.size > 1 }.forEach { system ->
            preferenceScreen.addPreference(
                ListPreference(context).apply {
                    key = CoresSelection.computeSystemPreferenceKey(system.id)
                    title = system.shortTitle
                    entries = system.systemCoreConfigs.map { it.coreID.coreDisplayName }.toTypedArray()
                    // The list shows display names but stores the matching core names.
                    entryValues = system.systemCoreConfigs.map { it.coreID.coreName }.toTypedArray()
                    // Until the user picks one, the first configured core is stored.
                    setDefaultValue(system.systemCoreConfigs.first().coreID.coreName)
                    summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
                    isIconSpaceReserved = false
                },
            )
        }
    }
}
