package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import com.zenritec.app.ui.AndroidInjector;
import com.zenritec.app.ui.Binds;
import com.zenritec.app.ui.BindsInstance;
import com.zenritec.app.ui.ClassKey;
import com.zenritec.app.ui.IntoMap;
import com.zenritec.app.ui.Module;
import com.zenritec.app.ui.Subcomponent;

/**
 * Binds the home fragment's subcomponent factory into the class-keyed injector map. The private
 * constructor keeps this module from being instantiated.
 */
@Module
public abstract class MainTVActivity_Module_TvHomeFragment {
  private MainTVActivity_Module_TvHomeFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVHomeFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVHomeFragmentSubcomponent extends AndroidInjector<TVHomeFragment> {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVHomeFragment> {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
