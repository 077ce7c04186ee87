/*
 * Fills six injected fields of a TVSettingsFragment: the settings interactor, the BIOS and
 * cores-selection preferences, the gamepad preferences helper, the input device manager and the
 * save sync manager. create keeps one provider per field. injectMembers fetches one value from
 * each provider and hands it to the matching static setter, which assigns the fragment field
 * directly. The setters can also be called on their own to place a chosen value into a single
 * field.
 */
package com.zenritec.app.lemuroid.app.tv.settings;

import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor;
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TVSettingsFragment_MembersInjector implements MembersInjector<TVSettingsFragment> {
  /**
   * Each provider here is read only inside injectMembers, once per field per call; none of them is
   * called when the injector is built.
   */
  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<BiosPreferences> biosPreferencesProvider;

  private final Provider<GamePadPreferencesHelper> gamePadPreferencesHelperProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private final Provider<CoresSelectionPreferences> coresSelectionPreferencesProvider;

  private final Provider<SaveSyncManager> saveSyncManagerProvider;

  private TVSettingsFragment_MembersInjector(
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<BiosPreferences> biosPreferencesProvider,
      Provider<GamePadPreferencesHelper> gamePadPreferencesHelperProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<CoresSelectionPreferences> coresSelectionPreferencesProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider) {
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.biosPreferencesProvider = biosPreferencesProvider;
    this.gamePadPreferencesHelperProvider = gamePadPreferencesHelperProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
    this.coresSelectionPreferencesProvider = coresSelectionPreferencesProvider;
    this.saveSyncManagerProvider = saveSyncManagerProvider;
  }

  /**
   * Parameter order must match the constructor's; all six have distinct types, so swapping two in
   * this list would not compile.
   */
  public static MembersInjector<TVSettingsFragment> create(
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<BiosPreferences> biosPreferencesProvider,
      Provider<GamePadPreferencesHelper> gamePadPreferencesHelperProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<CoresSelectionPreferences> coresSelectionPreferencesProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider) {
    return new TVSettingsFragment_MembersInjector(settingsInteractorProvider, biosPreferencesProvider, gamePadPreferencesHelperProvider, inputDeviceManagerProvider, coresSelectionPreferencesProvider, saveSyncManagerProvider);
  }

  @Override
  public void injectMembers(TVSettingsFragment instance) {
    // Fields are written in this fixed order, one provider at a time; if a later get() throws, the
    // fields already written keep their new values and the rest keep whatever they held before.
    injectSettingsInteractor(instance, settingsInteractorProvider.get());
    injectBiosPreferences(instance, biosPreferencesProvider.get());
    // The gamepad helper and the input device manager come from separate providers, so nothing
    // here ties the helper to the same manager that is injected next.
    injectGamePadPreferencesHelper(instance, gamePadPreferencesHelperProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
    injectCoresSelectionPreferences(instance, coresSelectionPreferencesProvider.get());
    injectSaveSyncManager(instance, saveSyncManagerProvider.get());
  }

  /**
   * Writes the field as given, with no null check; calling it again replaces the previous value.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment.settingsInteractor")
  public static void injectSettingsInteractor(TVSettingsFragment instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment.biosPreferences")
  public static void injectBiosPreferences(TVSettingsFragment instance,
      BiosPreferences biosPreferences) {
    instance.biosPreferences = biosPreferences;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment.gamePadPreferencesHelper")
  public static void injectGamePadPreferencesHelper(TVSettingsFragment instance,
      GamePadPreferencesHelper gamePadPreferencesHelper) {
    instance.gamePadPreferencesHelper = gamePadPreferencesHelper;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment.inputDeviceManager")
  public static void injectInputDeviceManager(TVSettingsFragment instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment.coresSelectionPreferences")
  public static void injectCoresSelectionPreferences(TVSettingsFragment instance,
      CoresSelectionPreferences coresSelectionPreferences) {
    instance.coresSelectionPreferences = coresSelectionPreferences;
  }

  /**
   * This is the last field written by injectMembers, so it is set only if all five providers
   * before it returned without throwing.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment.saveSyncManager")
  public static void injectSaveSyncManager(TVSettingsFragment instance,
      SaveSyncManager saveSyncManager) {
    instance.saveSyncManager = saveSyncManager;
  }
}
