/*
 * Registers a Dagger subcomponent for TVSettingsFragment and binds its factory into the multibound
 * map of injector factories under the TVSettingsFragment class key. A lookup by that class then
 * finds a factory that creates the per-fragment subcomponent.
 */
package com.zenritec.app.lemuroid.app.tv.settings;

import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import dagger.android.AndroidInjector;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.Subcomponent;

@Module(subcomponents = TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.class)
public abstract class TVSettingsActivity_Module_TvSettingsFragment {
  private TVSettingsActivity_Module_TvSettingsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(TVSettingsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVSettingsFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVSettingsFragmentSubcomponent extends AndroidInjector<TVSettingsFragment> {
    /**
     * The factory that the map entry above points to; each create call builds a new subcomponent
     * scoped PerFragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVSettingsFragment> {
    }
  }
}
