/*
 * Wires injection for TVBrowseGamesListFragment. A nested @PerFragment subcomponent is declared,
 * and its Factory is bound into the class-keyed map of AndroidInjector factories. A dispatching
 * injector can then look up the fragment's class, create a subcomponent around that fragment
 * instance and call inject on it.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesListFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import dagger.android.AndroidInjector;
import dagger.Binds;
import dagger.BindsInstance;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = MainTVActivity_Module_TvBrowseGamesListFragment.TVBrowseGamesListFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvBrowseGamesListFragment {
  /**
   * Private constructor: the class is abstract and serves only to hold binding declarations.
   */
  private MainTVActivity_Module_TvBrowseGamesListFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(TVBrowseGamesListFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVBrowseGamesListFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVBrowseGamesListFragmentSubcomponent extends AndroidInjector<TVBrowseGamesListFragment> {
    @Override
    void inject(TVBrowseGamesListFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVBrowseGamesListFragment> {
      @Override
      AndroidInjector<TVBrowseGamesListFragment> create(@BindsInstance TVBrowseGamesListFragment instance);
    }
  }
}
