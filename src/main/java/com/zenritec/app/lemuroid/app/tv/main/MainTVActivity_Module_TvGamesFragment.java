package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.tv.games.TVGamesFragment;
import com.zenritec.app.lemuroid.lib.injection.PerFragment;
import com.zenritec.app.ui.AndroidInjector;
import com.zenritec.app.ui.Binds;
import com.zenritec.app.ui.BindsInstance;
import com.zenritec.app.ui.ClassKey;
import com.zenritec.app.ui.IntoMap;
import com.zenritec.app.ui.Module;
import com.zenritec.app.ui.Subcomponent;

/**
 * Binds the games fragment's subcomponent factory into the class-keyed injector map. The private
 * constructor keeps this module from being instantiated.
 */
@Module
public abstract class MainTVActivity_Module_TvGamesFragment {
  private MainTVActivity_Module_TvGamesFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TVGamesFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface TVGamesFragmentSubcomponent extends AndroidInjector<TVGamesFragment> {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVGamesFragment> {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
