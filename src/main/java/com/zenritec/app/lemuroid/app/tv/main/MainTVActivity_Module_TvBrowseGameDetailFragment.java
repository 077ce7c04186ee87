/*
 * Registers how a TVBrowseGameDetailFragment is injected. The binding below adds the nested
 * subcomponent's Factory to the map of AndroidInjector factories, keyed by the fragment's class.
 * When such a fragment asks for injection, a DispatchingAndroidInjector finds that factory by
 * class. The factory creates a subcomponent holding the fragment instance, and inject fills the
 * fragment's fields.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGameDetailFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import dagger.android.AndroidInjector;
import dagger.Binds;
import dagger.BindsInstance;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = MainTVActivity_Module_TvBrowseGameDetailFragment.TVBrowseGameDetailFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvBrowseGameDetailFragment {
  private MainTVActivity_Module_TvBrowseGameDetailFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(TVBrowseGameDetailFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVBrowseGameDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVBrowseGameDetailFragmentSubcomponent extends AndroidInjector<TVBrowseGameDetailFragment> {
    @Override
    void inject(TVBrowseGameDetailFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVBrowseGameDetailFragment> {
      @Override
      AndroidInjector<TVBrowseGameDetailFragment> create(@BindsInstance TVBrowseGameDetailFragment instance);
    }
  }
}
