/*
 * Supplies GamePadPreferencesHelper instances to Dagger through the static
 * gamePadPreferencesHelper on TVSettingsActivity.Module itself, not its Companion. get() obtains
 * an InputDeviceManager from its provider and passes it on, and the static method calls the module
 * and checks the result.
 */
package com.zenritec.app.lemuroid.app.tv.settings;

import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TVSettingsActivity_Module_GamePadPreferencesHelperFactory implements Factory<GamePadPreferencesHelper> {
  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private TVSettingsActivity_Module_GamePadPreferencesHelperFactory(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  @Override
  public GamePadPreferencesHelper get() {
    // Each call reaches the module anew, so this factory holds no helper between calls.
    return gamePadPreferencesHelper(inputDeviceManagerProvider.get());
  }

  public static TVSettingsActivity_Module_GamePadPreferencesHelperFactory create(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new TVSettingsActivity_Module_GamePadPreferencesHelperFactory(inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper gamePadPreferencesHelper(
      InputDeviceManager inputDeviceManager) {
    GamePadPreferencesHelper helper = TVSettingsActivity.Module.gamePadPreferencesHelper(inputDeviceManager);
    // A null return from the module stops here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
