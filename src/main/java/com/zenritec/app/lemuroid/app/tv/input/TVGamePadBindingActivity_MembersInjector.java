/*
 * Injects a TVGamePadBindingActivity with two values: an AndroidInjector, set through
 * RetrogradeActivity_MembersInjector's shared setter, and an InputDeviceManager, set through this
 * class's own setter. create records both providers. injectMembers fetches one value from each and
 * assigns them in that order to an activity that already exists.
 */
package com.zenritec.app.lemuroid.app.tv.input;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class TVGamePadBindingActivity_MembersInjector implements MembersInjector<TVGamePadBindingActivity> {
  /**
   * This provider feeds only the other injector's setter. No setter here takes an AndroidInjector.
   */
  private final Provider<AndroidInjector> androidInjectorProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private TVGamePadBindingActivity_MembersInjector(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  public static MembersInjector<TVGamePadBindingActivity> create(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new TVGamePadBindingActivity_MembersInjector(androidInjectorProvider, inputDeviceManagerProvider);
  }

  /**
   * The annotation records the field under GamePadBindingActivity, not TVGamePadBindingActivity.
   * The assignment below still goes through the TVGamePadBindingActivity reference.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity.inputDeviceManager")
  public static void injectInputDeviceManager(TVGamePadBindingActivity instance,
      InputDeviceManager inputDeviceManager) {
    // This is a direct write with no null check. A null instance throws NullPointerException.
    instance.inputDeviceManager = inputDeviceManager;
  }

  @Override
  public void injectMembers(TVGamePadBindingActivity instance) {
    // The AndroidInjector field is filled before the input manager. Each provider is asked once
    // per injection.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }
}
