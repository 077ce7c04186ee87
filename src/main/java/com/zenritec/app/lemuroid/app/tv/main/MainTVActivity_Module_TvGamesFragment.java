/*
 * Adds TVGamesFragment to the fragments the dispatching injector can serve. The subcomponent
 * Factory is mapped by the fragment's class. Lookup yields a factory that builds a per-fragment
 * subcomponent, whose inject fills the fragment.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.games.TVGamesFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import dagger.android.AndroidInjector;
import dagger.Binds;
import dagger.BindsInstance;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvGamesFragment {
  private MainTVActivity_Module_TvGamesFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(TVGamesFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVGamesFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVGamesFragmentSubcomponent extends AndroidInjector<TVGamesFragment> {
    @Override
    void inject(TVGamesFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVGamesFragment> {
      @Override
      AndroidInjector<TVGamesFragment> create(@BindsInstance TVGamesFragment instance);
    }
  }
}
