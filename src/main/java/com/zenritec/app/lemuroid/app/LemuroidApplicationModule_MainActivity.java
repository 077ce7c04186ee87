/*
 * Declares the PerActivity subcomponent that injects MainActivity and binds its factory into the
 * dagger.android map keyed by MainActivity's class, so dispatching injection can locate it.
 */
package com.zenritec.app.lemuroid.app;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidApplicationModule_MainActivity.MainActivitySubcomponent.class)
public abstract class LemuroidApplicationModule_MainActivity {
  /**
   * Private so the module is never instantiated; its only members are abstract binding
   * declarations read by Dagger.
   */
  private LemuroidApplicationModule_MainActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LemuroidApplicationModule_MainActivity.MainActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
