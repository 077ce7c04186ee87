/*
 * Sets the injectable fields of a MainTVActivity from two providers. Instances come only from
 * create, because the constructor is private. The providers are stored unresolved. Each
 * injectMembers call asks both providers for a value and writes the results into the activity:
 * first the android injector, then the game launch task handler.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MainTVActivity_MembersInjector implements MembersInjector<MainTVActivity> {
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  private MainTVActivity_MembersInjector(Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
  }

  public static MembersInjector<MainTVActivity> create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider) {
    return new MainTVActivity_MembersInjector(androidInjectorProvider, gameLaunchTaskHandlerProvider);
  }

  /**
   * Static, so a caller can set this one field without holding an injector. It assigns the
   * activity's field directly, so that field must stay visible to this package, and the annotation
   * string must keep naming it.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.main.MainTVActivity.gameLaunchTaskHandler")
  public static void injectGameLaunchTaskHandler(MainTVActivity instance,
      GameLaunchTaskHandler gameLaunchTaskHandler) {
    instance.gameLaunchTaskHandler = gameLaunchTaskHandler;
  }

  @Override
  public void injectMembers(MainTVActivity instance) {
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectGameLaunchTaskHandler(instance, gameLaunchTaskHandlerProvider.get());
  }
}
