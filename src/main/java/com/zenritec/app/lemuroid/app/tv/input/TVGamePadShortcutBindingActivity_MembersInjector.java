/*
 * Injects a TVGamePadShortcutBindingActivity with an AndroidInjector and an InputDeviceManager. It
 * mirrors the gamepad binding injector in the same package but targets the shortcut activity. The
 * two providers passed to create are kept in final fields. Each injectMembers call takes one value
 * from each: the first goes to RetrogradeActivity_MembersInjector's setter, the second to this
 * class's own setter.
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
public final class TVGamePadShortcutBindingActivity_MembersInjector implements MembersInjector<TVGamePadShortcutBindingActivity> {
  private final Provider<AndroidInjector> androidInjectorProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  /**
   * The constructor is private, so only create can build the injector.
   */
  private TVGamePadShortcutBindingActivity_MembersInjector(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  public static MembersInjector<TVGamePadShortcutBindingActivity> create(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new TVGamePadShortcutBindingActivity_MembersInjector(androidInjectorProvider, inputDeviceManagerProvider);
  }

  /**
   * The annotation names GamePadShortcutBindingActivity's field. The assignment below writes
   * inputDeviceManager through the TVGamePadShortcutBindingActivity reference.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity.inputDeviceManager")
  public static void injectInputDeviceManager(TVGamePadShortcutBindingActivity instance,
      InputDeviceManager inputDeviceManager) {
    // The value is stored as given. A null manager stays null, and a null activity throws
    // NullPointerException.
    instance.inputDeviceManager = inputDeviceManager;
  }

  @Override
  public void injectMembers(TVGamePadShortcutBindingActivity instance) {
    // The shared AndroidInjector setter runs first, then the input manager setter. The two writes
    // touch separate fields, so their order does not change the stored values.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }
}
