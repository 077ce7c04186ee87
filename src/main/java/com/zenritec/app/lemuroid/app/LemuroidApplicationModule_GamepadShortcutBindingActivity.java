package com.zenritec.app.lemuroid.app;

import com.zenritec.app.ui.Binds;
import com.zenritec.app.ui.IntoMap;
import com.zenritec.app.ui.Module;
import com.zenritec.app.ui.Subcomponent;
import com.zenritec.app.ui.AndroidInjector;
import com.zenritec.app.ui.ClassKey;
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

/**
 * Same spelling split as the binding module: Gamepad in the module name, GamePad in the activity
 * and subcomponent.
 */
@Module
public abstract class LemuroidApplicationModule_GamepadShortcutBindingActivity {
  private LemuroidApplicationModule_GamepadShortcutBindingActivity() {
  }

  /**
   * Maps the activity's class to this subcomponent factory. A second entry under the same class
   * key would conflict in the map.
   */
  @Binds
  @IntoMap
  @ClassKey
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LemuroidApplicationModule_GamepadShortcutBindingActivity.GamePadShortcutBindingActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent
  public interface GamePadShortcutBindingActivitySubcomponent extends AndroidInjector<GamePadShortcutBindingActivity> {
    @Subcomponent.Builder
    interface Factory extends AndroidInjector.Factory<GamePadShortcutBindingActivity> {
    }
  }
}
