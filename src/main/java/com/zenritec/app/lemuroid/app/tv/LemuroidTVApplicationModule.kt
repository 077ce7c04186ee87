/*
 * A Dagger module that registers the TV activities with dagger.android. Each
 * @ContributesAndroidInjector method generates a subcomponent that injects that activity, scoped
 * @PerActivity so scoped bindings live as long as the activity. The main and settings activities
 * add their own nested Module classes to their subcomponents.
 */
package com.zenritec.app.lemuroid.app.tv

import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerActivity
import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerLauncher
import com.zenritec.app.lemuroid.app.tv.game.TVGameActivity
import com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadBindingActivity
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadShortcutBindingActivity
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsActivity
import com.zenritec.app.lemuroid.lib.injection.PerActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The TV activities of the application graph. */
@Module
abstract class LemuroidTVApplicationModule {
    @PerActivity
    @ContributesAndroidInjector(modules = [MainTVActivity.Module::class])
    abstract fun tvMainActivity(): MainTVActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun tvGameActivity(): TVGameActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun tvGameMenuActivity(): TVGameMenuActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun tvFolderPickerLauncher(): TVFolderPickerLauncher

    @PerActivity
    @ContributesAndroidInjector
    abstract fun tvFolderPickerActivity(): TVFolderPickerActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun tvGamePadBindingActivity(): TVGamePadBindingActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun tvGamePadShortcutBindingActivity(): TVGamePadShortcutBindingActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [TVSettingsActivity.Module::class])
    abstract fun tvSettingsActivity(): TVSettingsActivity
}
