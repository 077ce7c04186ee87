package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.ui.DispatchingAndroidInjector;
import com.zenritec.app.ui.Inject;
import com.zenritec.app.ui.MembersInjector;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.QualifierMetadata;

/**
 * Fills the injectable fields of a MainTVActivity from the two providers held here. One instance
 * can inject any number of activities.
 */
@QualifierMetadata
@DaggerGenerated
public final class MainTVActivity_MembersInjector implements MembersInjector<MainTVActivity> {
  private final Provider2<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider2<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  private MainTVActivity_MembersInjector(Provider2<DispatchingAndroidInjector> androidInjectorProvider,
      Provider2<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
  }

  public static MembersInjector<MainTVActivity> create(
      Provider2<DispatchingAndroidInjector> androidInjectorProvider,
      Provider2<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    return new MainTVActivity_MembersInjector(androidInjectorProvider, gameLaunchTaskHandlerProvider);
  }

  /**
   * Static so it can be called without an instance of this class. It assigns the field directly,
   * so that field must stay visible within this package.
   */
  @Inject
  public static void injectGameLaunchTaskHandler(MainTVActivity instance,
      GameLaunchTaskHandler gameLaunchTaskHandler) {
    instance.gameLaunchTaskHandler = gameLaunchTaskHandler;
  }

  @Override
  public void injectMembers(MainTVActivity instance) {
    // The base activity's injector is set before the launch handler. Each call asks both providers
    // again, so a second injection may receive different objects.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectGameLaunchTaskHandler(instance, gameLaunchTaskHandlerProvider.get());
  }
}
