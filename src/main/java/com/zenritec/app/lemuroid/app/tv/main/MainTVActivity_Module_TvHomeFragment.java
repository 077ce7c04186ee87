/*
 * Registers TVHomeFragment for injection. Its subcomponent Factory is stored in the
 * AndroidInjector factory map under the fragment's class. The dispatcher uses that entry to build
 * a subcomponent holding the fragment, then calls inject on it.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import dagger.android.AndroidInjector;
import dagger.Binds;
import dagger.BindsInstance;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvHomeFragment {
  private MainTVActivity_Module_TvHomeFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(TVHomeFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVHomeFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVHomeFragmentSubcomponent extends AndroidInjector<TVHomeFragment> {
    @Override
    void inject(TVHomeFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVHomeFragment> {
      @Override
      AndroidInjector<TVHomeFragment> create(@BindsInstance TVHomeFragment instance);
    }
  }
}
