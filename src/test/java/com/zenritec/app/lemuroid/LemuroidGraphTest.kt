/*
 * Verifies the Dagger graph of the emulator application. The application exposes activity and
 * worker injectors, and an injected main activity receives its interactors. Application singletons
 * such as the database and the core selection are the same instance across two injections. For TV,
 * fragments added to created TV activities receive their dependencies, and the home fragment
 * shares the application's database.
 */
package com.zenritec.app.lemuroid

import com.zenritec.app.lemuroid.LemuroidTestSupport.app
import com.zenritec.app.lemuroid.LemuroidTestSupport.injectedMainActivity
import com.zenritec.app.lemuroid.app.LemuroidApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsActivity
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class)
class LemuroidGraphTest {
    @Test
    fun applicationGraphInjectsTheApplicationAndItsActivities() {
        assertNotNull(app.androidInjector())
        assertNotNull(app.workerInjector())
        val activity = injectedMainActivity()
        assertNotNull(activity.gameInteractor)
        assertNotNull(activity.settingsInteractor)
        // Singletons of the application graph are shared between injections.
        assertSame(activity.retrogradeDb, injectedMainActivity().retrogradeDb)
        assertSame(activity.coresSelection, injectedMainActivity().coresSelection)
    }

    @Test
    fun tvActivitiesInjectTheirFragmentsThroughTheirSubcomponents() {
        val main = Robolectric.buildActivity(MainTVActivity::class.java).create().get()
        val home = TVHomeFragment()
        // commitNow attaches the fragment synchronously and without a container, so its injection
        // has run before the assertions below.
        main.supportFragmentManager.beginTransaction().add(home, "home").commitNow()
        assertNotNull(main.gameLaunchTaskHandler)
        // Identity, not mere presence, shows that the fragment's database comes from the
        // application scope.
        assertSame(injectedMainActivity().retrogradeDb, home.retrogradeDb)
        assertNotNull(home.gameInteractor)

        val settings = Robolectric.buildActivity(TVSettingsActivity::class.java).create().get()
        val fragment = TVSettingsFragment()
        // The settings fragment is attached the same way, so it is injected through its own
        // activity's subcomponent.
        settings.supportFragmentManager.beginTransaction().add(fragment, "settings").commitNow()
        assertNotNull(fragment.settingsInteractor)
        assertNotNull(fragment.gamePadPreferencesHelper)
        assertNotNull(fragment.biosPreferences)
    }
}
