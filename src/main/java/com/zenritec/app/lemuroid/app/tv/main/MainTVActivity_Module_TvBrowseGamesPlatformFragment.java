/*
 * Makes TVBrowseGamesPlatformFragment injectable through dagger.android. The Factory of the nested
 * subcomponent is placed in the map of AndroidInjector factories under the fragment's class key.
 * Injection then looks the factory up by class, creates a subcomponent bound to the given fragment
 * and runs inject.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesPlatformFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import dagger.android.AndroidInjector;
import dagger.Binds;
import dagger.BindsInstance;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = MainTVActivity_Module_TvBrowseGamesPlatformFragment.TVBrowseGamesPlatformFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvBrowseGamesPlatformFragment {
  private MainTVActivity_Module_TvBrowseGamesPlatformFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(TVBrowseGamesPlatformFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVBrowseGamesPlatformFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVBrowseGamesPlatformFragmentSubcomponent extends AndroidInjector<TVBrowseGamesPlatformFragment> {
    @Override
    void inject(TVBrowseGamesPlatformFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVBrowseGamesPlatformFragment> {
      @Override
      AndroidInjector<TVBrowseGamesPlatformFragment> create(@BindsInstance TVBrowseGamesPlatformFragment instance);
    }
  }
}
