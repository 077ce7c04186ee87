package com.zenritec.app.lemuroid.lib.injection

import javax.inject.Scope

/** Scope of the objects an activity subcomponent keeps for the activity's life. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity

/** Scope of the objects a fragment subcomponent keeps for the fragment's life. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment

/** Scope of the objects a worker subcomponent keeps for the work's life. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerWorker

/** Scope of the application graph's single instances. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApp
