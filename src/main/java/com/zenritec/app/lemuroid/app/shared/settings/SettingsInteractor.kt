/*
 * Carries out the settings-screen actions: it starts the system folder picker, and it resets
 * settings by clearing both preference stores before scheduling a library re-index.
 */
package com.zenritec.app.lemuroid.app.shared.settings

import android.content.Context
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager

/** The settings actions: pick the ROM folder, re-index, reset. */
class SettingsInteractor(private val context: Context, private val directoriesManager: DirectoriesManager) {
    fun changeLocalStorageFolder() = StorageFrameworkPickerLauncher.pickFolder(context)

    fun resetAllSettings() {
        SharedPreferencesHelper.getLegacySharedPreferences(context).edit().clear().apply()
        SharedPreferencesHelper.getSharedPreferences(context).edit().clear().apply()
        // The folder pickers keep the ROM folder in the legacy store cleared above, so this index
        // runs without that folder preference.
        LibraryIndexScheduler.scheduleLibrarySync(context.applicationContext)
    }
}
