/*
 * Makes TVGameMenuActivity injectable through dagger-android. Its subcomponent factory is bound
 * into a map keyed by TVGameMenuActivity.class, and each injector built from it has its own
 * PerActivity scope.
 */
package com.zenritec.app.lemuroid.app.tv;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvGameMenuActivity {
  private LemuroidTVApplicationModule_TvGameMenuActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TVGameMenuActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVGameMenuActivitySubcomponent.Factory builder);

  /**
   * Extending AndroidInjector gives the subcomponent its inject method for TVGameMenuActivity; no
   * other members are needed.
   */
  @Subcomponent
  @PerActivity
  public interface TVGameMenuActivitySubcomponent extends AndroidInjector<TVGameMenuActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVGameMenuActivity> {
    }
  }
}
