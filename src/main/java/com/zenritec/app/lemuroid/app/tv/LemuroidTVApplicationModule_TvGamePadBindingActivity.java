/*
 * Registers an injector for TVGamePadBindingActivity with dagger-android. The Binds method puts
 * the subcomponent's factory into the class-keyed map, so the activity can be injected by looking
 * up its own class.
 */
package com.zenritec.app.lemuroid.app.tv;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadBindingActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvGamePadBindingActivity {
  private LemuroidTVApplicationModule_TvGamePadBindingActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TVGamePadBindingActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVGamePadBindingActivitySubcomponent.Factory builder);

  /**
   * The PerActivity annotation ties scoped bindings to this subcomponent, so each
   * TVGamePadBindingActivity injector holds its own instances of them.
   */
  @Subcomponent
  @PerActivity
  public interface TVGamePadBindingActivitySubcomponent extends AndroidInjector<TVGamePadBindingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVGamePadBindingActivity> {
    }
  }
}
