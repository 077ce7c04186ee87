/*
 * Lets dagger-android inject TVGameActivity by looking up its class in the injector factory map.
 * The Binds method maps TVGameActivity.class to the subcomponent factory, which builds a
 * PerActivity-scoped injector.
 */
package com.zenritec.app.lemuroid.app.tv;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.tv.game.TVGameActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvGameActivity {
  /**
   * Private so the module is never instantiated; Dagger reads only its abstract declarations.
   */
  private LemuroidTVApplicationModule_TvGameActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TVGameActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVGameActivitySubcomponent.Factory builder);

  @Subcomponent
  @PerActivity
  public interface TVGameActivitySubcomponent extends AndroidInjector<TVGameActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVGameActivity> {
    }
  }
}
