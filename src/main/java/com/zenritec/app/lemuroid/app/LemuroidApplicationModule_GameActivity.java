/*
 * Wires GameActivity into dagger.android injection by declaring a PerActivity-scoped subcomponent
 * and binding its factory into the injector-factory map keyed by GameActivity's class.
 */
package com.zenritec.app.lemuroid.app;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.mobile.feature.game.GameActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidApplicationModule_GameActivity.GameActivitySubcomponent.class)
public abstract class LemuroidApplicationModule_GameActivity {
  private LemuroidApplicationModule_GameActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LemuroidApplicationModule_GameActivity.GameActivitySubcomponent.Factory builder);

  /**
   * PerActivity bindings in this subcomponent live only as long as one subcomponent, which the
   * factory creates for each injected GameActivity.
   */
  @PerActivity
  @Subcomponent
  public interface GameActivitySubcomponent extends AndroidInjector<GameActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameActivity> {
    }
  }
}
