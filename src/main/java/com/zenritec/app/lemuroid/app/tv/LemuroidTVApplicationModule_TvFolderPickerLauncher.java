/*
 * Registers an injector for TVFolderPickerLauncher so dagger-android can find it by class. The
 * subcomponent named in the module annotation builds the injector, and its factory enters the
 * class-keyed map through the Binds method.
 */
package com.zenritec.app.lemuroid.app.tv;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerLauncher;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvFolderPickerLauncher {
  private LemuroidTVApplicationModule_TvFolderPickerLauncher() {}

  @Binds
  @IntoMap
  @ClassKey(TVFolderPickerLauncher.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVFolderPickerLauncherSubcomponent.Factory builder);

  /**
   * PerActivity-scoped bindings are shared within one launcher's injector only, not across
   * separate launcher instances.
   */
  @Subcomponent
  @PerActivity
  public interface TVFolderPickerLauncherSubcomponent extends AndroidInjector<TVFolderPickerLauncher> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVFolderPickerLauncher> {
    }
  }
}
