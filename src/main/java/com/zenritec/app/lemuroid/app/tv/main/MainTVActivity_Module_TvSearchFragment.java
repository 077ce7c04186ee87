/*
 * Provides the injector path for TVSearchFragment. A nested subcomponent's Factory is bound into
 * the class-keyed AndroidInjector factory map. Injecting the fragment finds that factory and
 * creates a subcomponent with the fragment bound as an instance. Calling inject then sets the
 * fragment's fields.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.search.TVSearchFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import dagger.android.AndroidInjector;
import dagger.Binds;
import dagger.BindsInstance;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvSearchFragment {
  private MainTVActivity_Module_TvSearchFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(TVSearchFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVSearchFragmentSubcomponent extends AndroidInjector<TVSearchFragment> {
    /**
     * Fills the fields of the fragment instance passed here from this subcomponent's graph.
     */
    @Override
    void inject(TVSearchFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVSearchFragment> {
      @Override
      AndroidInjector<TVSearchFragment> create(@BindsInstance TVSearchFragment instance);
    }
  }
}
