/*
 * Fills the nine injected dependencies of MainActivity. One is the android injector owned by the
 * base component activity; the other eight are fields declared on MainActivity itself, covering
 * game launching, save sync, the library database, BIOS, core selection, settings and input
 * devices. create captures nine providers in a fixed parameter order. injectMembers resolves them
 * one by one in that same order and assigns each result. The per-field static methods allow a
 * single field to be set on its own.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.main;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor;
import com.zenritec.app.lemuroid.lib.android.RetrogradeComponentActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.bios.BiosManager;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field. All are final and set once in the constructor, so an injector
   * writes values from the same providers every time it runs.
   */
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  private final Provider<SaveSyncManager> saveSyncManagerProvider;

  /**
   * Backs the MainActivity field named retrogradeDb. The provider is named after the field, not
   * after its type.
   */
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  private final Provider<BiosManager> biosManagerProvider;

  private final Provider<CoresSelection> coresSelectionProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  /**
   * The parameter order matches create and injectMembers. Each Provider is typed, so passing two
   * providers of different types in swapped places fails to compile rather than misassigning.
   */
  private MainActivity_MembersInjector(Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider,
      Provider<BiosManager> biosManagerProvider,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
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

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider,
      Provider<BiosManager> biosManagerProvider,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, gameLaunchTaskHandlerProvider, saveSyncManagerProvider, retrogradeDbProvider, gameInteractorProvider, biosManagerProvider, coresSelectionProvider, settingsInteractorProvider, inputDeviceManagerProvider);
  }

  /**
   * The inject methods are listed alphabetically by field name. The order that takes effect at
   * runtime is the one in injectMembers, which follows the constructor instead.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity.biosManager")
  public static void injectBiosManager(MainActivity instance, BiosManager biosManager) {
    instance.biosManager = biosManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity.coresSelection")
  public static void injectCoresSelection(MainActivity instance, CoresSelection coresSelection) {
    instance.coresSelection = coresSelection;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity.gameInteractor")
  public static void injectGameInteractor(MainActivity instance, GameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }

  /**
   * Like every inject method here, this writes the value straight into the activity field with no
   * check. Calling it again later replaces the earlier object.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity.gameLaunchTaskHandler")
  public static void injectGameLaunchTaskHandler(MainActivity instance,
      GameLaunchTaskHandler gameLaunchTaskHandler) {
    instance.gameLaunchTaskHandler = gameLaunchTaskHandler;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity.inputDeviceManager")
  public static void injectInputDeviceManager(MainActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity.retrogradeDb")
  public static void injectRetrogradeDb(MainActivity instance, RetrogradeDatabase retrogradeDb) {
    instance.retrogradeDb = retrogradeDb;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity.saveSyncManager")
  public static void injectSaveSyncManager(MainActivity instance, SaveSyncManager saveSyncManager) {
    instance.saveSyncManager = saveSyncManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity.settingsInteractor")
  public static void injectSettingsInteractor(MainActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Assignment order is the base activity's android injector first, then the eight MainActivity
    // fields from gameLaunchTaskHandler through inputDeviceManager. Each provider's get runs once
    // per call. If one provider throws, the fields before it stay assigned and the ones after it
    // are left unset.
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
