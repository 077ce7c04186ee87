/*
 * Lets TVFavoritesFragment be injected. The nested subcomponent's Factory is entered into the
 * AndroidInjector factory map under the fragment's class key. The dispatcher then creates a
 * subcomponent holding the fragment and calls inject.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.favorites.TVFavoritesFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import dagger.android.AndroidInjector;
import dagger.Binds;
import dagger.BindsInstance;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvFavoritesFragment {
  private MainTVActivity_Module_TvFavoritesFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(TVFavoritesFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVFavoritesFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVFavoritesFragmentSubcomponent extends AndroidInjector<TVFavoritesFragment> {
    @Override
    void inject(TVFavoritesFragment instance);

    /**
     * Receives the fragment through create and binds it as an instance inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVFavoritesFragment> {
      @Override
      AndroidInjector<TVFavoritesFragment> create(@BindsInstance TVFavoritesFragment instance);
    }
  }
}
