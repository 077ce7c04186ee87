/*
 * Base activity for Compose screens: it injects itself through the application's graph and then
 * serves the injected DispatchingAndroidInjector to callers that look it up as their
 * HasAndroidInjector.
 */
package com.zenritec.app.lemuroid.lib.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/** Base of the front end's Compose activities: injected through the application graph before onCreate. */
abstract class RetrogradeComponentActivity : ComponentActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that androidInjector is set before anything created during
        // onCreate asks for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
