/*
 * Registers how ExternalGameLauncherActivity instances receive injection: a subcomponent scoped
 * with PerActivity is declared, and its factory is bound into the injector-factory map under the
 * activity's class key. When dagger.android injects that activity, it looks up the class key,
 * obtains this factory and creates a subcomponent for that one activity.
 */
package com.zenritec.app.lemuroid.app;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidApplicationModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.class)
public abstract class LemuroidApplicationModule_ExternalGameLauncherActivity {
  private LemuroidApplicationModule_ExternalGameLauncherActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ExternalGameLauncherActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LemuroidApplicationModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent
  public interface ExternalGameLauncherActivitySubcomponent extends AndroidInjector<ExternalGameLauncherActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExternalGameLauncherActivity> {
    }
  }
}
