/*
 * Makes StorageFrameworkPickerLauncher injectable through dagger.android by declaring a
 * PerActivity-scoped subcomponent for it and binding that subcomponent's factory into the
 * injector-factory map under the StorageFrameworkPickerLauncher class key.
 */
package com.zenritec.app.lemuroid.app;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidApplicationModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.class)
public abstract class LemuroidApplicationModule_StorageFrameworkPickerLauncher {
  private LemuroidApplicationModule_StorageFrameworkPickerLauncher() {
  }

  @Binds
  @IntoMap
  @ClassKey(StorageFrameworkPickerLauncher.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LemuroidApplicationModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.Factory builder);

  /**
   * Each injection request builds one of these subcomponents through its factory, so PerActivity
   * bindings are shared only within the injection of a single launcher instance.
   */
  @PerActivity
  @Subcomponent
  public interface StorageFrameworkPickerLauncherSubcomponent extends AndroidInjector<StorageFrameworkPickerLauncher> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StorageFrameworkPickerLauncher> {
    }
  }
}
