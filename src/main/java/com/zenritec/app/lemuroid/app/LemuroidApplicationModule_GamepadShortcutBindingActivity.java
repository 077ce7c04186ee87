/*
 * Registers GamePadShortcutBindingActivity with dagger.android: a PerActivity-scoped subcomponent
 * is declared for it, and the abstract binding places that subcomponent's factory in the
 * injector-factory map keyed by the activity class. At injection time the dispatching injector
 * looks up that key, calls the factory with the activity and injects it through the new
 * subcomponent.
 */
package com.zenritec.app.lemuroid.app;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidApplicationModule_GamepadShortcutBindingActivity.GamePadShortcutBindingActivitySubcomponent.class)
public abstract class LemuroidApplicationModule_GamepadShortcutBindingActivity {
  private LemuroidApplicationModule_GamepadShortcutBindingActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(GamePadShortcutBindingActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LemuroidApplicationModule_GamepadShortcutBindingActivity.GamePadShortcutBindingActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent
  public interface GamePadShortcutBindingActivitySubcomponent extends AndroidInjector<GamePadShortcutBindingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GamePadShortcutBindingActivity> {
    }
  }
}
