/*
 * Registers an injector for TVFolderPickerActivity so dagger-android can inject that activity by
 * its class. The Binds method puts the subcomponent's factory into a map keyed by the activity
 * class.
 */
package com.zenritec.app.lemuroid.app.tv;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@Module(subcomponents = LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent.class)
public abstract class LemuroidTVApplicationModule_TvFolderPickerActivity {
  private LemuroidTVApplicationModule_TvFolderPickerActivity() {}

  /**
   * Has no body because Binds only maps the factory type; the ClassKey is the map key, and Dagger
   * rejects a duplicate key.
   */
  @Binds
  @IntoMap
  @ClassKey(TVFolderPickerActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVFolderPickerActivitySubcomponent.Factory builder);

  @Subcomponent
  @PerActivity
  public interface TVFolderPickerActivitySubcomponent extends AndroidInjector<TVFolderPickerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVFolderPickerActivity> {
    }
  }
}
