/*
 * Registers an injector for MainTVActivity so dagger-android can inject it by class. The Binds
 * method maps MainTVActivity.class to the subcomponent factory, which creates a PerActivity-scoped
 * injector.
 */
package com.zenritec.app.lemuroid.app.tv;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvMainActivity {
  private LemuroidTVApplicationModule_TvMainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MainTVActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainTVActivitySubcomponent.Factory builder);

  /**
   * Declares no members of its own; the inject method comes from AndroidInjector for
   * MainTVActivity.
   */
  @Subcomponent
  @PerActivity
  public interface MainTVActivitySubcomponent extends AndroidInjector<MainTVActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainTVActivity> {
    }
  }
}
