package com.zenritec.app.lemuroid.lib.injection

import androidx.work.ListenableWorker
import dagger.android.AndroidInjector

/** The application that hands out the injector of the background work classes. */
interface HasWorkerInjector {
    fun workerInjector(): AndroidInjector<ListenableWorker>
}

/** Injects a worker through the worker injector of its application (WorkerBindingModule's map). */
object AndroidWorkerInjection {
    fun inject(worker: ListenableWorker) {
        val application = worker.applicationContext
        if (application !is HasWorkerInjector) {
            throw RuntimeException("${application.javaClass.canonicalName} does not implement ${HasWorkerInjector::class.java.canonicalName}")
        }
        application.workerInjector().inject(worker)
    }
}
