/*
 * Sets a single fragment container, made in code, as the whole content, and places the settings
 * fragment in it only on a first start. The container's generated id is saved and reused on
 * recreation. The nested Dagger module gives the fragment an injector and provides a
 * SettingsInteractor and a GamePadPreferencesHelper, one of each per activity.
 */
package com.zenritec.app.lemuroid.app.tv.settings

import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import com.zenritec.app.lemuroid.lib.injection.PerActivity
import com.zenritec.app.lemuroid.lib.injection.PerFragment
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/** The front end's TV settings screen: hosts TVSettingsFragment. */
class TVSettingsActivity : RetrogradeActivity() {
    /**
     * This stays NO_ID until onCreate assigns either the saved id or a newly generated one.
     */
    private var containerId = View.NO_ID

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("container_id", containerId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity reuses the saved id, so the fragment restored by the
        // FragmentManager attaches to the new container.
        containerId = savedInstanceState?.getInt("container_id") ?: View.generateViewId()
        val container = FragmentContainerView(this).apply { id = containerId }
        setContentView(container)
        if (savedInstanceState == null) {
            // After recreation the FragmentManager already restores the fragment, so it is added
            // only here; commitNow adds it synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction().replace(container.id, TVSettingsFragment()).commitNow()
        }
    }

    @dagger.Module
    abstract class Module {
        /**
         * Lets AndroidSupportInjection.inject in TVSettingsFragment.onAttach find a PerFragment
         * injector.
         */
        @PerFragment
        @ContributesAndroidInjector
        abstract fun tvSettingsFragment(): TVSettingsFragment

        companion object {
            /**
             * Both providers are PerActivity, so the activity's component builds each helper once.
             */
            @Provides
            @PerActivity
            @JvmStatic
            fun settingsInteractor(activity: TVSettingsActivity, directoriesManager: DirectoriesManager) =
                SettingsInteractor(activity, directoriesManager)

            @Provides
            @PerActivity
            @JvmStatic
            fun gamePadPreferencesHelper(inputDeviceManager: InputDeviceManager) = GamePadPreferencesHelper(inputDeviceManager)
        }
    }
}
