/*
 * Makes GameMenuActivity injectable through dagger.android: the abstract binding puts this
 * module's subcomponent factory into the map keyed by the activity class. The dispatching injector
 * uses that entry to build a PerActivity-scoped subcomponent and inject the activity.
 */
package com.zenritec.app.lemuroid.app;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidApplicationModule_GameMenuActivity.GameMenuActivitySubcomponent.class)
public abstract class LemuroidApplicationModule_GameMenuActivity {
  private LemuroidApplicationModule_GameMenuActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameMenuActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LemuroidApplicationModule_GameMenuActivity.GameMenuActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent
  public interface GameMenuActivitySubcomponent extends AndroidInjector<GameMenuActivity> {
    /**
     * Adds no methods; its create comes from AndroidInjector.Factory and receives the
     * GameMenuActivity instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameMenuActivity> {
    }
  }
}
