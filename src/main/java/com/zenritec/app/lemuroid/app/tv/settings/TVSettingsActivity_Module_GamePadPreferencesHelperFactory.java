package com.zenritec.app.lemuroid.app.tv.settings;

import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.ViewFinder;

/**
 * Builds the same type as the Companion factory but calls the static
 * TVSettingsActivity.Module.gamePadPreferencesHelper instead, so a change to one module method is
 * not seen through the other factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TVSettingsActivity_Module_GamePadPreferencesHelperFactory implements Factory<GamePadPreferencesHelper> {
  private final Provider2<InputDeviceManager> inputDeviceManagerProvider;

  private TVSettingsActivity_Module_GamePadPreferencesHelperFactory(
      Provider2<InputDeviceManager> inputDeviceManagerProvider) {
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  @Override
  public GamePadPreferencesHelper get() {
    return gamePadPreferencesHelper(inputDeviceManagerProvider.get());
  }

  public static TVSettingsActivity_Module_GamePadPreferencesHelperFactory create(
      Provider2<InputDeviceManager> inputDeviceManagerProvider) {
    return new TVSettingsActivity_Module_GamePadPreferencesHelperFactory(inputDeviceManagerProvider);
  }

  /**
   * The checkNotNullFromProvides call stays before the return, so whatever the module method hands
   * back passes through it here.
   */
  public static GamePadPreferencesHelper gamePadPreferencesHelper(
      InputDeviceManager inputDeviceManager) {
    GamePadPreferencesHelper helper = TVSettingsActivity.Module.gamePadPreferencesHelper(inputDeviceManager);
    ViewFinder.checkNotNullFromProvides(helper);
    return helper;
  }
}
