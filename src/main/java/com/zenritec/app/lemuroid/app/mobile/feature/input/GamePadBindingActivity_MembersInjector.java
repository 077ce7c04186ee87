/*
 * Injects the two dependencies of GamePadBindingActivity: the android injector held by its base
 * activity type and the activity's own input device manager. create stores the two providers, and
 * injectMembers reads each one once and assigns the results in that order.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.input;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class GamePadBindingActivity_MembersInjector implements MembersInjector<GamePadBindingActivity> {
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private GamePadBindingActivity_MembersInjector(Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  public static MembersInjector<GamePadBindingActivity> create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new GamePadBindingActivity_MembersInjector(androidInjectorProvider, inputDeviceManagerProvider);
  }

  /**
   * Direct field assignment with no check on the value, so the target field must stay visible from
   * this package. The annotation names the exact field written.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity.inputDeviceManager")
  public static void injectInputDeviceManager(GamePadBindingActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @Override
  public void injectMembers(GamePadBindingActivity instance) {
    // The android injector is set through RetrogradeActivity_MembersInjector, not the
    // component-activity variant used by the game menu and main injectors. It is assigned before
    // the activity's own field.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }
}
