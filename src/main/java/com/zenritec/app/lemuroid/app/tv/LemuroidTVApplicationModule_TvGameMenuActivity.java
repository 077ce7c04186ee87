package com.zenritec.app.lemuroid.app.tv;

import com.zenritec.app.ui.Binds;
import com.zenritec.app.ui.IntoMap;
import com.zenritec.app.ui.ClassAnnotation2;
import com.zenritec.app.ui.Subcomponent;
import com.zenritec.app.ui.AndroidInjector;
import com.zenritec.app.ui.ClassKey;
import com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity;
import com.zenritec.app.lemuroid.lib.injection.PerActivity;

@ClassAnnotation2
public abstract class LemuroidTVApplicationModule_TvGameMenuActivity {
  /**
   * Private constructor; this class is a holder for one binding.
   */
  private LemuroidTVApplicationModule_TvGameMenuActivity() {}

  /**
   * Adds the game menu factory to the class-keyed map; a repeated key for it would clash.
   */
  @Binds
  @IntoMap
  @ClassKey
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVGameMenuActivitySubcomponent.Factory builder);

  @Subcomponent
  @PerActivity
  public interface TVGameMenuActivitySubcomponent extends AndroidInjector<TVGameMenuActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVGameMenuActivity> {
    }
  }
}
