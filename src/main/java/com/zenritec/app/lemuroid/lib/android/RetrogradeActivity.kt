package com.zenritec.app.lemuroid.lib.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/** Base of the front end's view-based activities: injected through the application graph before onCreate. */
abstract class RetrogradeActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: AndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
