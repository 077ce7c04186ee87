/*
 * Checks the TV settings screen under Robolectric. Preference changes made through
 * TVSettingsFragment must be read by SettingsManager and by MainActivity's core selection. The
 * folder entry must go through TVFolderPickerLauncher and TVFolderPickerActivity and store the
 * chosen path. The game pad entries must open the TV key and shortcut binding screens. Each test
 * builds its activities by hand: intents they start are taken from the shadow application or
 * shadow activity and fed to the next activity, and results are passed back with receiveResult.
 */
package com.zenritec.app.lemuroid

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.vibox.play.R
import com.zenritec.app.lemuroid.LemuroidTestSupport.app
import com.zenritec.app.lemuroid.LemuroidTestSupport.workManager
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity
import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerActivity
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadBindingActivity
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadShortcutBindingActivity
import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerLauncher
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsActivity
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.SystemID
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class, qualifiers = "television")
class LemuroidTvSettingsTest {
    @Test
    fun tvSettingsAreReadWhereTheGameAndTheCoreSelectionReadThem() {
        val activity = Robolectric.buildActivity(TVSettingsActivity::class.java).setup().get()
        // single() requires exactly one TVSettingsFragment in the activity.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TVSettingsFragment>().single()
        // Clicking flips the switch. The test expects a new SettingsManager to read autoSave as
        // false afterwards.
        fragment.findPreference<SwitchPreferenceCompat>("pref_key_autosave")!!.performClick()
        assertFalse(SettingsManager(app, dagger.Lazy { SharedPreferencesHelper.getSharedPreferences(app) }).autoSave)

        val gameBoy = GameSystem.findById(SystemID.GB.dbname)
        // Setting value on a ListPreference also persists it. The stored form is the core's
        // coreName.
        fragment.findPreference<ListPreference>("pref_key_core_selection_gb")!!.value = CoreID.MGBA.coreName
        // A newly injected MainActivity is built after the change, so its core selection reads the
        // updated value.
        val main = LemuroidTestSupport.injectedMainActivity()
        assertEquals(CoreID.MGBA, main.coresSelection.getCoreConfigForSystem(gameBoy).coreID)

        // The folder preference's key comes from resources. It is the same key that romFolder
        // writes into the legacy preferences.
        fragment.findPreference<Preference>(app.getString(R.string.pref_key_extenral_folder))!!.performClick()
        assertEquals(TVFolderPickerLauncher::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSettingsComeBackWhenTheScreenIsRecreated() {
        // recreate() rebuilds the activity. The fragment must then exist exactly once and be
        // visible.
        val activity = Robolectric.buildActivity(TVSettingsActivity::class.java).setup().recreate().get()
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<TVSettingsFragment>().single().isVisible)
    }

    @Test
    fun theTvFolderPickerKeepsTheChosenFolderAndReindexes() {
        workManager()
        // The settings are paused as if the launcher covered them, and they are resumed at the end
        // of the test.
        val settings = Robolectric.buildActivity(TVSettingsActivity::class.java).setup().pause()
        // Built without an intent. The launcher starts the picker for a result, and that intent is
        // read back from its shadow.
        val launcher = Robolectric.buildActivity(TVFolderPickerLauncher::class.java).setup().get()
        val pickerIntent = shadowOf(launcher).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(TVFolderPickerActivity::class.java, pickerIntent).setup().get()
        // Collects Buttons depth-first from the view tree. The children of a Button are not
        // searched.
        fun buttons(v: android.view.View): List<Button> = (v as? Button)?.let { listOf(it) }
            ?: ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())
        buttons(picker.window.decorView).first { it.text == "Use this folder" }.performClick()
        // The picker's result intent carries the chosen path under RESULT_DIRECTORY_PATH.
        val result = shadowOf(picker).resultIntent
        // After this result arrives, the path must be in the legacy preferences under the folder
        // key, and the launcher must be finishing.
        shadowOf(launcher).receiveResult(pickerIntent, Activity.RESULT_OK, result)
        val folder = SharedPreferencesHelper.getLegacySharedPreferences(app).getString(app.getString(R.string.pref_key_extenral_folder), null)
        assertEquals(result.getStringExtra(TVFolderPickerActivity.RESULT_DIRECTORY_PATH), folder)
        assertEquals(true, launcher.isFinishing)
        // the settings, on top again, show the folder
        val fragment = settings.resume().get().supportFragmentManager.fragments.filterIsInstance<TVSettingsFragment>().single()
        // The summary must equal the stored path, so resuming the settings has to bring it up to
        // date.
        assertEquals(folder, fragment.findPreference<Preference>(app.getString(R.string.pref_key_extenral_folder))!!.summary)
    }

    @Test
    fun theGamePadsSectionOpensTheTvKeyAndShortcutBindingScreens() {
        // The pad is registered before any key event with device id 7 arrives.
        val pad = LemuroidTestSupport.gamePad()
        val activity = Robolectric.buildActivity(TVSettingsActivity::class.java).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<TVSettingsFragment>().single().preferenceScreen
        // Finds a top-level preference by its title. Nested preferences are not searched, and
        // first throws if no title matches.
        fun entry(title: String) = (0 until screen.preferenceCount).map { screen.getPreference(it) }.first { it.title == title }
        entry("Customize keys").performClick()
        val bind = Robolectric.buildActivity(TVGamePadBindingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Here a single key-down is sent, with no release, and Y must already read as A.
        LemuroidTestSupport.padKey(bind, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_Y)
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, bind.inputDeviceManager.getBinding(pad, KeyEvent.KEYCODE_BUTTON_Y))

        entry("Shortcut: MENU").performClick()
        // Only the start of the shortcut screen is checked: its class, and the shortcut type
        // passed by the name MENU.
        val shortcut = shadowOf(app).nextStartedActivity
        assertEquals(TVGamePadShortcutBindingActivity::class.java.name, shortcut.component!!.className)
        assertEquals("MENU", shortcut.getStringExtra(GamePadShortcutBindingActivity.EXTRA_SHORTCUT_TYPE))
    }
}

