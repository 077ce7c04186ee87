package com.zenritec.app.lemuroid.app.mobile.feature.main;

import com.zenritec.app.ui.nw6;
import com.zenritec.app.ui.p19;
import com.zenritec.app.ui.w55;
import com.zenritec.app.ui.ww2;
import com.zenritec.app.ui.x49;
import com.zenritec.app.ui.y82;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor;
import com.zenritec.app.lemuroid.lib.android.RetrogradeComponentActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.bios.BiosManager;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager;

/**
 * Sets nine dependencies on a MainActivity. androidInjector goes through
 * RetrogradeComponentActivity_MembersInjector and the other eight through the static methods
 * below. No value is cached, and every injectMembers call asks each supplier again.
 */
@x49
@y82
public final class MainActivity_MembersInjector implements nw6<MainActivity> {
  private final p19<ww2> androidInjectorProvider;

  private final p19<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  private final p19<SaveSyncManager> saveSyncManagerProvider;

  private final p19<RetrogradeDatabase> retrogradeDbProvider;

  private final p19<GameInteractor> gameInteractorProvider;

  private final p19<BiosManager> biosManagerProvider;

  private final p19<CoresSelection> coresSelectionProvider;

  private final p19<SettingsInteractor> settingsInteractorProvider;

  private final p19<InputDeviceManager> inputDeviceManagerProvider;

  /**
   * Each argument has its own type parameter, so swapping two of them here or in create fails to
   * compile rather than wiring the wrong object.
   */
  private MainActivity_MembersInjector(p19<ww2> androidInjectorProvider,
      p19<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      p19<SaveSyncManager> saveSyncManagerProvider,
      p19<RetrogradeDatabase> retrogradeDbProvider,
      p19<GameInteractor> gameInteractorProvider,
      p19<BiosManager> biosManagerProvider,
      p19<CoresSelection> coresSelectionProvider,
      p19<SettingsInteractor> settingsInteractorProvider,
      p19<InputDeviceManager> inputDeviceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
    this.saveSyncManagerProvider = saveSyncManagerProvider;
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.gameInteractorProvider = gameInteractorProvider;
    this.biosManagerProvider = biosManagerProvider;
    this.coresSelectionProvider = coresSelectionProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  public static nw6<MainActivity> create(
      p19<ww2> androidInjectorProvider,
      p19<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      p19<SaveSyncManager> saveSyncManagerProvider,
      p19<RetrogradeDatabase> retrogradeDbProvider,
      p19<GameInteractor> gameInteractorProvider,
      p19<BiosManager> biosManagerProvider,
      p19<CoresSelection> coresSelectionProvider,
      p19<SettingsInteractor> settingsInteractorProvider,
      p19<InputDeviceManager> inputDeviceManagerProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, gameLaunchTaskHandlerProvider, saveSyncManagerProvider, retrogradeDbProvider, gameInteractorProvider, biosManagerProvider, coresSelectionProvider, settingsInteractorProvider, inputDeviceManagerProvider);
  }

  /**
   * Each static inject method writes one field directly, so the matching MainActivity field must
   * stay non-private. These methods can also be called on their own to set a single field.
   */
  @w55
  public static void injectBiosManager(MainActivity instance, BiosManager biosManager) {
    instance.biosManager = biosManager;
  }

  @w55
  public static void injectCoresSelection(MainActivity instance, CoresSelection coresSelection) {
    instance.coresSelection = coresSelection;
  }

  @w55
  public static void injectGameInteractor(MainActivity instance, GameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }

  @w55
  public static void injectGameLaunchTaskHandler(MainActivity instance,
      GameLaunchTaskHandler gameLaunchTaskHandler) {
    instance.gameLaunchTaskHandler = gameLaunchTaskHandler;
  }

  @w55
  public static void injectInputDeviceManager(MainActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @w55
  public static void injectRetrogradeDb(MainActivity instance, RetrogradeDatabase retrogradeDb) {
    instance.retrogradeDb = retrogradeDb;
  }

  @w55
  public static void injectSaveSyncManager(MainActivity instance, SaveSyncManager saveSyncManager) {
    instance.saveSyncManager = saveSyncManager;
  }

  @w55
  public static void injectSettingsInteractor(MainActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class injection comes first. The eight own fields follow in constructor order, not the
    // alphabetical order of the methods above. If one supplier's get() throws, every field after
    // it stays unset.
    RetrogradeComponentActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectGameLaunchTaskHandler(instance, gameLaunchTaskHandlerProvider.get());
    injectSaveSyncManager(instance, saveSyncManagerProvider.get());
    injectRetrogradeDb(instance, retrogradeDbProvider.get());
    injectGameInteractor(instance, gameInteractorProvider.get());
    injectBiosManager(instance, biosManagerProvider.get());
    injectCoresSelection(instance, coresSelectionProvider.get());
    injectSettingsInteractor(instance, settingsInteractorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }
}
