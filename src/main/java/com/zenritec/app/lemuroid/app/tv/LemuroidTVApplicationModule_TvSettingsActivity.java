/*
 * Lets dagger-android inject TVSettingsActivity. Its subcomponent factory is bound into the
 * injector map under TVSettingsActivity.class, and each injector built from it carries its own
 * PerActivity scope.
 */
package com.zenritec.app.lemuroid.app.tv;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvSettingsActivity {
  private LemuroidTVApplicationModule_TvSettingsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TVSettingsActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVSettingsActivitySubcomponent.Factory builder);

  /**
   * The nested Factory is the only way to create this subcomponent, and it is the value the Binds
   * method places in the map.
   */
  @Subcomponent
  @PerActivity
  public interface TVSettingsActivitySubcomponent extends AndroidInjector<TVSettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVSettingsActivity> {
    }
  }
}
