/*
 * Makes TVGamePadShortcutBindingActivity injectable through dagger-android. The subcomponent
 * listed in the module annotation builds its injector, and the Binds method adds that
 * subcomponent's factory to the map under the activity's class key.
 */
package com.zenritec.app.lemuroid.app.tv;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadShortcutBindingActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity.TVGamePadShortcutBindingActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity {
  private LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity() {}

  /**
   * No body is written because Binds only declares that the subcomponent factory serves as the
   * AndroidInjector.Factory entry for this key.
   */
  @Binds
  @IntoMap
  @ClassKey(TVGamePadShortcutBindingActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVGamePadShortcutBindingActivitySubcomponent.Factory builder);

  @Subcomponent
  @PerActivity
  public interface TVGamePadShortcutBindingActivitySubcomponent extends AndroidInjector<TVGamePadShortcutBindingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVGamePadShortcutBindingActivity> {
    }
  }
}
