/*
 * Supplies GamePadPreferencesHelper instances to Dagger by calling gamePadPreferencesHelper on
 * TVSettingsActivity.Module.Companion. get() takes an InputDeviceManager from the stored provider
 * and passes it to the static method, which calls the module and rejects a null result.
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
public final class TVSettingsActivity_Module_Companion_GamePadPreferencesHelperFactory implements Factory<GamePadPreferencesHelper> {
  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private TVSettingsActivity_Module_Companion_GamePadPreferencesHelperFactory(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  @Override
  public GamePadPreferencesHelper get() {
    // The module method runs again on every get(); any sharing of one helper has to come from a
    // scope applied outside this factory.
    return gamePadPreferencesHelper(inputDeviceManagerProvider.get());
  }

  public static TVSettingsActivity_Module_Companion_GamePadPreferencesHelperFactory create(
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new TVSettingsActivity_Module_Companion_GamePadPreferencesHelperFactory(inputDeviceManagerProvider);
  }

  public static GamePadPreferencesHelper gamePadPreferencesHelper(
      InputDeviceManager inputDeviceManager) {
    GamePadPreferencesHelper helper = TVSettingsActivity.Module.Companion.gamePadPreferencesHelper(inputDeviceManager);
    // Throws NullPointerException if the module returns null, so a null helper fails here rather
    // than inside an injected class.
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
