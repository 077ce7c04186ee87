package com.zenritec.app.lemuroid.app

import androidx.work.ListenableWorker
import com.zenritec.app.lemuroid.lib.injection.HasWorkerInjector
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

/**
 * The application of the emulator front end: DaggerApplication builds the graph
 * (DaggerLemuroidApplicationComponent) in onCreate and injects the activities, fragments and workers.
 */
open class LemuroidApplication : DaggerApplication(), HasWorkerInjector {
    @Inject
    lateinit var workerInjector: DispatchingAndroidInjector<Any>

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerLemuroidApplicationComponent.factory().create(this)

    @Suppress("UNCHECKED_CAST")
    override fun workerInjector(): AndroidInjector<ListenableWorker> = workerInjector as AndroidInjector<ListenableWorker>
}
