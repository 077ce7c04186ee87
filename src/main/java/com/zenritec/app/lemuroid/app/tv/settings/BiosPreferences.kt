/*
 * Adds one row per BIOS file reported by BiosManager, detected files first, then missing ones. A
 * missing file's row is disabled, and only a detected file's summary ends with a check mark.
 */
package com.zenritec.app.lemuroid.app.tv.settings

import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.zenritec.app.lemuroid.lib.bios.BiosManager

/** The TV settings' BIOS list: each BIOS file, found or missing. */
class BiosPreferences(private val biosManager: BiosManager) {
    fun addBiosPreferences(preferenceScreen: PreferenceScreen) {
        val context = preferenceScreen.context
        val info = biosManager.getBiosInfo()
        (info.detected.map { it to true } + info.notDetected.map { it to false }).forEach { (bios, detected) ->
            preferenceScreen.addPreference(
                Preference(context).apply {
                    // The key embeds the file name, which gives each file's row a distinct key.
                    key = "bios_${bios.fileName}"
                    title = bios.fileName
                    summary = "${bios.systemID} (${bios.coreName})" + if (detected) " \u2713" else ""
                    isEnabled = detected
                    isIconSpaceReserved = false
                },
            )
        }
    }
}
