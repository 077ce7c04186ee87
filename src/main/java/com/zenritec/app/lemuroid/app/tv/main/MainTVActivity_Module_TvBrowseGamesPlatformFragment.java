package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesPlatformFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import com.zenritec.app.ui.AndroidInjector;
import com.zenritec.app.ui.Binds;
import com.zenritec.app.ui.BindsInstance;
import com.zenritec.app.ui.ClassKey;
import com.zenritec.app.ui.IntoMap;
import com.zenritec.app.ui.Module;
import com.zenritec.app.ui.Subcomponent;

/**
 * Contributes the platform fragment's subcomponent factory to the class-keyed injector map. The
 * private constructor means this module only carries bindings and is never instantiated.
 */
@Module
public abstract class MainTVActivity_Module_TvBrowseGamesPlatformFragment {
  private MainTVActivity_Module_TvBrowseGamesPlatformFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVBrowseGamesPlatformFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVBrowseGamesPlatformFragmentSubcomponent extends AndroidInjector<TVBrowseGamesPlatformFragment> {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVBrowseGamesPlatformFragment> {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
