package com.zenritec.app.lemuroid.app.shared.game;

import android.content.SharedPreferences;

import com.zenritec.app.ui.LazyProvider;
import com.zenritec.app.ui.MembersInjector;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.Lazy2;
import com.zenritec.app.ui.InjectedFieldSignature;
import com.zenritec.app.ui.AndroidInjector;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.app.shared.rumble.RumbleManager;
import com.zenritec.app.lemuroid.app.shared.settings.ControllerConfigsManager;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.core.CoreVariablesManager;
import com.zenritec.app.lemuroid.lib.game.GameLoader;
import com.zenritec.app.lemuroid.lib.saves.SavesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager;

/**
 * Fills the injected fields of a BaseGameActivity by assigning them directly. Those fields must
 * stay visible to this package and keep their names and types, or these assignments stop
 * compiling.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseGameActivity_MembersInjector implements MembersInjector<BaseGameActivity> {
  private final Provider2<AndroidInjector> androidInjectorProvider;

  private final Provider2<SettingsManager> settingsManagerProvider;

  private final Provider2<StatesManager> statesManagerProvider;

  private final Provider2<StatesPreviewManager> statesPreviewManagerProvider;

  private final Provider2<SavesManager> legacySavesManagerProvider;

  private final Provider2<CoreVariablesManager> coreVariablesManagerProvider;

  private final Provider2<InputDeviceManager> inputDeviceManagerProvider;

  private final Provider2<GameLoader> gameLoaderProvider;

  private final Provider2<ControllerConfigsManager> controllerConfigsManagerProvider;

  private final Provider2<RumbleManager> rumbleManagerProvider;

  private final Provider2<SharedPreferences> sharedPreferencesProvider;

  private BaseGameActivity_MembersInjector(
      Provider2<AndroidInjector> androidInjectorProvider,
      Provider2<SettingsManager> settingsManagerProvider,
      Provider2<StatesManager> statesManagerProvider,
      Provider2<StatesPreviewManager> statesPreviewManagerProvider,
      Provider2<SavesManager> legacySavesManagerProvider,
      Provider2<CoreVariablesManager> coreVariablesManagerProvider,
      Provider2<InputDeviceManager> inputDeviceManagerProvider,
      Provider2<GameLoader> gameLoaderProvider,
      Provider2<ControllerConfigsManager> controllerConfigsManagerProvider,
      Provider2<RumbleManager> rumbleManagerProvider,
      Provider2<SharedPreferences> sharedPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.statesManagerProvider = statesManagerProvider;
    this.statesPreviewManagerProvider = statesPreviewManagerProvider;
    this.legacySavesManagerProvider = legacySavesManagerProvider;
    this.coreVariablesManagerProvider = coreVariablesManagerProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
    this.gameLoaderProvider = gameLoaderProvider;
    this.controllerConfigsManagerProvider = controllerConfigsManagerProvider;
    this.rumbleManagerProvider = rumbleManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(BaseGameActivity instance) {
    // The inherited AndroidInjector field is set first, through the parent class's injector, and
    // the activity's own fields follow. Each provider below is asked exactly once per
    // injectMembers call.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStatesManager(instance, statesManagerProvider.get());
    injectStatesPreviewManager(instance, statesPreviewManagerProvider.get());
    injectLegacySavesManager(instance, legacySavesManagerProvider.get());
    injectCoreVariablesManager(instance, coreVariablesManagerProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
    injectGameLoader(instance, gameLoaderProvider.get());
    injectControllerConfigsManager(instance, controllerConfigsManagerProvider.get());
    injectRumbleManager(instance, rumbleManagerProvider.get());
    // SharedPreferences is the only dependency not fetched here. The provider is wrapped through
    // LazyProvider.lazy instead of having get() called, so injection itself never obtains a
    // SharedPreferences; the activity receives a Lazy2 to resolve later.
    injectSharedPreferences(instance, LazyProvider.lazy(sharedPreferencesProvider));
  }

  /**
   * The constructor is private, so this is the only way to obtain an injector. Arguments are
   * passed through in the same order the constructor declares them.
   */
  public static MembersInjector<BaseGameActivity> create(
      Provider2<AndroidInjector> androidInjectorProvider,
      Provider2<SettingsManager> settingsManagerProvider,
      Provider2<StatesManager> statesManagerProvider,
      Provider2<StatesPreviewManager> statesPreviewManagerProvider,
      Provider2<SavesManager> legacySavesManagerProvider,
      Provider2<CoreVariablesManager> coreVariablesManagerProvider,
      Provider2<InputDeviceManager> inputDeviceManagerProvider,
      Provider2<GameLoader> gameLoaderProvider,
      Provider2<ControllerConfigsManager> controllerConfigsManagerProvider,
      Provider2<RumbleManager> rumbleManagerProvider,
      Provider2<SharedPreferences> sharedPreferencesProvider) {
    return new BaseGameActivity_MembersInjector(androidInjectorProvider, settingsManagerProvider, statesManagerProvider, statesPreviewManagerProvider, legacySavesManagerProvider, coreVariablesManagerProvider, inputDeviceManagerProvider, gameLoaderProvider, controllerConfigsManagerProvider, rumbleManagerProvider, sharedPreferencesProvider);
  }

  /**
   * These static setters each assign a single field and can be called on their own. injectMembers
   * uses RetrogradeActivity_MembersInjector.injectAndroidInjector the same way for the inherited
   * field.
   */
  @InjectedFieldSignature
  public static void injectControllerConfigsManager(BaseGameActivity instance,
      ControllerConfigsManager controllerConfigsManager) {
    instance.controllerConfigsManager = controllerConfigsManager;
  }

  @InjectedFieldSignature
  public static void injectCoreVariablesManager(BaseGameActivity instance,
      CoreVariablesManager coreVariablesManager) {
    instance.coreVariablesManager = coreVariablesManager;
  }

  @InjectedFieldSignature
  public static void injectGameLoader(BaseGameActivity instance, GameLoader gameLoader) {
    instance.gameLoader = gameLoader;
  }

  @InjectedFieldSignature
  public static void injectInputDeviceManager(BaseGameActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @InjectedFieldSignature
  public static void injectLegacySavesManager(BaseGameActivity instance,
      SavesManager legacySavesManager) {
    // The setter and field are named legacySavesManager, but the value is a plain SavesManager
    // from legacySavesManagerProvider.
    instance.legacySavesManager = legacySavesManager;
  }

  @InjectedFieldSignature
  public static void injectRumbleManager(BaseGameActivity instance, RumbleManager rumbleManager) {
    instance.rumbleManager = rumbleManager;
  }

  @InjectedFieldSignature
  public static void injectSettingsManager(BaseGameActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Takes a Lazy2 rather than a SharedPreferences, so the activity's field has to be declared as
   * Lazy2<SharedPreferences>.
   */
  @InjectedFieldSignature
  public static void injectSharedPreferences(BaseGameActivity instance,
      Lazy2<SharedPreferences> sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature
  public static void injectStatesManager(BaseGameActivity instance, StatesManager statesManager) {
    instance.statesManager = statesManager;
  }

  @InjectedFieldSignature
  public static void injectStatesPreviewManager(BaseGameActivity instance,
      StatesPreviewManager statesPreviewManager) {
    instance.statesPreviewManager = statesPreviewManager;
  }
}
