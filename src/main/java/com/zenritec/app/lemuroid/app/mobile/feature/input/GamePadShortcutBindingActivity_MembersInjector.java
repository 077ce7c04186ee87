/*
 * Injects GamePadShortcutBindingActivity the same way as the plain gamepad binding injector. It
 * keeps two stored providers and resolves each once per injectMembers call. The first value goes
 * into the base activity's android injector field and the second into the activity's input device
 * manager field.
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
public final class GamePadShortcutBindingActivity_MembersInjector implements MembersInjector<GamePadShortcutBindingActivity> {
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  /**
   * Private, so instances come only from create. The providers are kept unresolved until injection
   * time.
   */
  private GamePadShortcutBindingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  public static MembersInjector<GamePadShortcutBindingActivity> create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new GamePadShortcutBindingActivity_MembersInjector(androidInjectorProvider, inputDeviceManagerProvider);
  }

  /**
   * Assigns with no null check, so whatever the provider yields ends up in the field as it is.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity.inputDeviceManager")
  public static void injectInputDeviceManager(GamePadShortcutBindingActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @Override
  public void injectMembers(GamePadShortcutBindingActivity instance) {
    // Sets the base-type field through RetrogradeActivity_MembersInjector first, then the subclass
    // field. If the first provider throws, the input device manager is left unset.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }
}
