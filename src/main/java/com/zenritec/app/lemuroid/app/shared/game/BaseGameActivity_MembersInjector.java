/*
 * Sets the dependency fields of an already constructed BaseGameActivity. create stores eleven
 * providers, and injectMembers later pulls one value from each of ten of them and writes it
 * through the public static setters below; the SharedPreferences provider is passed on wrapped in
 * a Lazy instead. The android injector field is written through
 * RetrogradeActivity_MembersInjector's setter rather than one declared here. Each setter assigns
 * one activity field directly, so those fields must be reachable from this package.
 */
package com.zenritec.app.lemuroid.app.shared.game;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.Lazy;
import dagger.internal.InjectedFieldSignature;
import dagger.android.AndroidInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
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

@QualifierMetadata
@DaggerGenerated
public final class BaseGameActivity_MembersInjector implements MembersInjector<BaseGameActivity> {
  /**
   * Its value goes to a field set by RetrogradeActivity_MembersInjector, not by a setter in this
   * class.
   */
  private final Provider<AndroidInjector> androidInjectorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StatesManager> statesManagerProvider;

  private final Provider<StatesPreviewManager> statesPreviewManagerProvider;

  /**
   * Feeds the activity's legacySavesManager field, whose name differs from its SavesManager type.
   */
  private final Provider<SavesManager> legacySavesManagerProvider;

  private final Provider<CoreVariablesManager> coreVariablesManagerProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private final Provider<GameLoader> gameLoaderProvider;

  private final Provider<ControllerConfigsManager> controllerConfigsManagerProvider;

  private final Provider<RumbleManager> rumbleManagerProvider;

  /**
   * No get call on this provider appears in this class; injectMembers only wraps it for deferred
   * use.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Private, so instances come only from create, which passes the providers through in this same
   * order.
   */
  private BaseGameActivity_MembersInjector(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider,
      Provider<SavesManager> legacySavesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<GameLoader> gameLoaderProvider,
      Provider<ControllerConfigsManager> controllerConfigsManagerProvider,
      Provider<RumbleManager> rumbleManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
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
    // Runs before the other setters, so the field handled by RetrogradeActivity_MembersInjector is
    // set first. Every get call here happens during injection, so whether the activity ends up
    // with a shared or a fresh object depends on how each provider is bound. If one get throws,
    // the setters after it do not run and those fields stay unset.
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
    // DoubleCheck.lazy instead of having get() called, so injection itself never obtains a
    // SharedPreferences; the activity receives a Lazy to resolve later.
    injectSharedPreferences(instance, DoubleCheck.lazy(sharedPreferencesProvider));
  }

  /**
   * Returns the MembersInjector interface type rather than the concrete class, and hands all
   * eleven providers positionally to the constructor.
   */
  public static MembersInjector<BaseGameActivity> create(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider,
      Provider<SavesManager> legacySavesManagerProvider,
      Provider<CoreVariablesManager> coreVariablesManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<GameLoader> gameLoaderProvider,
      Provider<ControllerConfigsManager> controllerConfigsManagerProvider,
      Provider<RumbleManager> rumbleManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseGameActivity_MembersInjector(androidInjectorProvider, settingsManagerProvider, statesManagerProvider, statesPreviewManagerProvider, legacySavesManagerProvider, coreVariablesManagerProvider, inputDeviceManagerProvider, gameLoaderProvider, controllerConfigsManagerProvider, rumbleManagerProvider, sharedPreferencesProvider);
  }

  /**
   * The annotation string names the exact activity field each setter writes; the assignment itself
   * has no null check and stores whatever value it is given.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.controllerConfigsManager")
  public static void injectControllerConfigsManager(BaseGameActivity instance,
      ControllerConfigsManager controllerConfigsManager) {
    instance.controllerConfigsManager = controllerConfigsManager;
  }

  /**
   * Like the other setters, this one can be called on its own to set a single field without
   * running injectMembers.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.coreVariablesManager")
  public static void injectCoreVariablesManager(BaseGameActivity instance,
      CoreVariablesManager coreVariablesManager) {
    instance.coreVariablesManager = coreVariablesManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.gameLoader")
  public static void injectGameLoader(BaseGameActivity instance, GameLoader gameLoader) {
    instance.gameLoader = gameLoader;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.inputDeviceManager")
  public static void injectInputDeviceManager(BaseGameActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  /**
   * The parameter type is SavesManager while the target is legacySavesManager; the annotation
   * string is what ties this setter to that field.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.legacySavesManager")
  public static void injectLegacySavesManager(BaseGameActivity instance,
      SavesManager legacySavesManager) {
    instance.legacySavesManager = legacySavesManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.rumbleManager")
  public static void injectRumbleManager(BaseGameActivity instance, RumbleManager rumbleManager) {
    instance.rumbleManager = rumbleManager;
  }

  /**
   * Called second in injectMembers, right after the android injector field is set.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.settingsManager")
  public static void injectSettingsManager(BaseGameActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Takes a Lazy rather than a SharedPreferences, so the activity's field has to be declared as
   * Lazy<SharedPreferences>.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.sharedPreferences")
  public static void injectSharedPreferences(BaseGameActivity instance,
      Lazy<SharedPreferences> sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Statics are listed alphabetically by field name, not in the order injectMembers calls them.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.statesManager")
  public static void injectStatesManager(BaseGameActivity instance, StatesManager statesManager) {
    instance.statesManager = statesManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity.statesPreviewManager")
  public static void injectStatesPreviewManager(BaseGameActivity instance,
      StatesPreviewManager statesPreviewManager) {
    instance.statesPreviewManager = statesPreviewManager;
  }
}
