/*
 * Connects GamePadBindingActivity to dagger.android injection. A PerActivity subcomponent is
 * declared for it, and its factory is bound into the injector-factory map under the
 * GamePadBindingActivity class key, where the dispatching injector finds it when that activity
 * asks to be injected.
 */
package com.zenritec.app.lemuroid.app;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidApplicationModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.class)
public abstract class LemuroidApplicationModule_GamepadBindingActivity {
  private LemuroidApplicationModule_GamepadBindingActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(GamePadBindingActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LemuroidApplicationModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent
  public interface GamePadBindingActivitySubcomponent extends AndroidInjector<GamePadBindingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GamePadBindingActivity> {
    }
  }
}
