/*
 * Builds the whole settings screen in code. The preference manager is pointed at
 * LEMUROID_PREFERENCES first, so every keyed preference added afterwards reads and writes that
 * store. The screen is filled in a fixed order: ROM folder, two game switches, then a header and
 * entries each for cores, game pads and BIOS files, with those three filled by injected helpers,
 * and finally the reset entry. The folder entry's summary is read again from the legacy shared
 * preferences each time the fragment resumes.
 */
package com.zenritec.app.lemuroid.app.tv.settings

import android.content.Context
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerLauncher
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The TV settings: ROM folder, game settings, core per system, BIOS files, game pads, reset. They are kept in
 * the front end's own preferences, where SettingsManager, CoresSelection and InputDeviceManager read them.
 */
class TVSettingsFragment : PreferenceFragmentCompat() {
    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    @Inject
    lateinit var biosPreferences: BiosPreferences

    @Inject
    lateinit var gamePadPreferencesHelper: GamePadPreferencesHelper

    @Inject
    lateinit var inputDeviceManager: InputDeviceManager

    @Inject
    lateinit var coresSelectionPreferences: CoresSelectionPreferences

    @Inject
    lateinit var saveSyncManager: SaveSyncManager

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This must come before any preference is added, because a preference binds to the
        // manager's store when it is attached to the screen, and its default value is written
        // there if nothing is stored yet.
        preferenceManager.sharedPreferencesName = LEMUROID_PREFERENCES
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        preferenceScreen = screen
        screen.addPreference(Preference(context).apply {
            key = getString(R.string.pref_key_extenral_folder)
            title = getString(R.string.lemuroid_settings_rom_folder)
            isIconSpaceReserved = false
            // Opens the folder picker; the chosen folder shows up later through onResume.
            setOnPreferenceClickListener {
                TVFolderPickerLauncher.pickFolder(requireContext())
                // Returning true marks the click as handled.
                true
            }
        })
        screen.addPreference(SwitchPreferenceCompat(context).apply {
            key = "pref_key_autosave"
            title = getString(R.string.lemuroid_settings_autosave)
            // Autosave defaults to on and rumble to off; a default applies only while its key has
            // no stored value.
            setDefaultValue(true)
            isIconSpaceReserved = false
        })
        screen.addPreference(SwitchPreferenceCompat(context).apply {
            key = "pref_key_enable_rumble"
            title = getString(R.string.lemuroid_settings_rumble)
            setDefaultValue(false)
            isIconSpaceReserved = false
        })
        // Categories act as headers in a flat list: the preferences after a header are added to
        // the screen itself, so call order alone places them under it, which is also why the reset
        // entry follows the BIOS rows.
        category(screen, R.string.lemuroid_title_settings_cores_selection)
        coresSelectionPreferences.addCoresSelectionPreferences(screen)
        category(screen, R.string.lemuroid_settings_gamepads)
        gamePadPreferencesHelper.addGamePadsPreferencesToScreen(screen)
        category(screen, R.string.lemuroid_title_settings_bios)
        biosPreferences.addBiosPreferences(screen)
        screen.addPreference(Preference(context).apply {
            key = "pref_key_reset_settings"
            title = getString(R.string.lemuroid_settings_reset)
            summary = getString(R.string.lemuroid_settings_reset_description)
            isIconSpaceReserved = false
            setOnPreferenceClickListener {
                // The reset is delegated to SettingsInteractor.
                settingsInteractor.resetAllSettings()
                true
            }
        })
    }

    /** The ROM folder's summary, read again when the screen is back from the folder picker. */
    override fun onResume() {
        super.onResume()
        // The !! holds because onCreatePreferences runs during onCreate, before any onResume, and
        // always adds this key.
        val folder = findPreference<Preference>(getString(R.string.pref_key_extenral_folder))!!
        // The path is read from the legacy store, not LEMUROID_PREFERENCES, under the same key;
        // with no stored path the summary shows the "none" string.
        folder.summary = SharedPreferencesHelper.getLegacySharedPreferences(requireContext()).getString(folder.key, null)
            ?: getString(R.string.lemuroid_settings_rom_folder_none)
    }

    /**
     * Adds a titled header without icon space, matching the other entries.
     */
    private fun category(screen: PreferenceScreen, titleId: Int) =
        screen.addPreference(PreferenceCategory(screen.context).apply { title = getString(titleId); isIconSpaceReserved = false })

    companion object {
        /** The front end's own preference store (SharedPreferencesHelper.getSharedPreferences). */
        const val LEMUROID_PREFERENCES = "lemuroid_preferences"
    }
}
