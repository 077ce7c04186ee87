/*
 * Declares the root Dagger component over the four listed modules. Its @PerApp scope gives one
 * instance of each @PerApp binding for the life of the component.
 */
package com.zenritec.app.lemuroid.app

import com.zenritec.app.lemuroid.app.tv.LemuroidTVApplicationModule
import com.zenritec.app.lemuroid.app.utils.WorkerBindingModule
import com.zenritec.app.lemuroid.lib.injection.PerApp
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

/** The application graph; DaggerLemuroidApplicationComponent implements it. */
@PerApp
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        LemuroidApplicationModule::class,
        LemuroidTVApplicationModule::class,
        WorkerBindingModule::class,
    ],
)
interface LemuroidApplicationComponent : AndroidInjector<LemuroidApplication> {
    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: LemuroidApplication): LemuroidApplicationComponent
    }
}
