/*
 * Declares the injector for TVDownloadManagerFragment. The subcomponent's Factory is bound into
 * the class-keyed AndroidInjector factory map. A dispatching injector uses that entry to build a
 * subcomponent holding the fragment instance and to inject its fields.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.games.browse.TVDownloadManagerFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import dagger.android.AndroidInjector;
import dagger.Binds;
import dagger.BindsInstance;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = MainTVActivity_Module_TvDownloadManagerFragment.TVDownloadManagerFragmentSubcomponent.class)
public abstract class MainTVActivity_Module_TvDownloadManagerFragment {
  private MainTVActivity_Module_TvDownloadManagerFragment() {
  }

  /**
   * Two bindings of the same class key into this map make the Dagger graph fail to build, so each
   * fragment class may appear in only one such binding.
   */
  @Binds
  @IntoMap
  @ClassKey(TVDownloadManagerFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVDownloadManagerFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVDownloadManagerFragmentSubcomponent extends AndroidInjector<TVDownloadManagerFragment> {
    @Override
    void inject(TVDownloadManagerFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVDownloadManagerFragment> {
      @Override
      AndroidInjector<TVDownloadManagerFragment> create(@BindsInstance TVDownloadManagerFragment instance);
    }
  }
}
