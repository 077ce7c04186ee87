package com.zenritec.app.lemuroid.app;

import com.zenritec.app.ui.Binds;
import com.zenritec.app.ui.IntoMap;
import com.zenritec.app.ui.Module;
import com.zenritec.app.ui.Subcomponent;
import com.zenritec.app.ui.AndroidInjector;
import com.zenritec.app.ui.ClassKey;
import com.zenritec.app.lemuroid.app.mobile.feature.game.GameActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

/**
 * Registers how GameActivity is injected. Only the binding declarations matter; the class is never
 * instantiated.
 */
@Module
public abstract class LemuroidApplicationModule_GameActivity {
  private LemuroidApplicationModule_GameActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LemuroidApplicationModule_GameActivity.GameActivitySubcomponent.Factory builder);

  /**
   * Anything scoped PerActivity inside this subcomponent is shared within one subcomponent
   * instance.
   */
  @PerActivity
  @Subcomponent
  public interface GameActivitySubcomponent extends AndroidInjector<GameActivity> {
    @Subcomponent.Builder
    interface Factory extends AndroidInjector.Factory<GameActivity> {
    }
  }
}
