/*
 * Fills the dependency fields of a GameMenuActivity after the activity already exists. create
 * builds an injector around four providers. injectMembers then takes one value from each provider
 * and writes it straight into the activity. It sets the android injector owned by the base
 * activity type first, then the three fields GameMenuActivity declares itself. The static inject
 * methods can also be called one at a time to set a single field without a full injector.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.gamemenu;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.lib.android.RetrogradeComponentActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager;

@QualifierMetadata
@DaggerGenerated
public final class GameMenuActivity_MembersInjector implements MembersInjector<GameMenuActivity> {
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private final Provider<StatesManager> statesManagerProvider;

  private final Provider<StatesPreviewManager> statesPreviewManagerProvider;

  private GameMenuActivity_MembersInjector(Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
    this.statesManagerProvider = statesManagerProvider;
    this.statesPreviewManagerProvider = statesPreviewManagerProvider;
  }

  /**
   * This is the only way to get an instance, because the constructor is private. The providers are
   * stored as given, and nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<GameMenuActivity> create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider) {
    return new GameMenuActivity_MembersInjector(androidInjectorProvider, inputDeviceManagerProvider, statesManagerProvider, statesPreviewManagerProvider);
  }

  /**
   * Writes the field with a plain assignment, so the field on GameMenuActivity must stay visible
   * from this class. The annotation records the exact field this method targets.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity.inputDeviceManager")
  public static void injectInputDeviceManager(GameMenuActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity.statesManager")
  public static void injectStatesManager(GameMenuActivity instance, StatesManager statesManager) {
    instance.statesManager = statesManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity.statesPreviewManager")
  public static void injectStatesPreviewManager(GameMenuActivity instance,
      StatesPreviewManager statesPreviewManager) {
    instance.statesPreviewManager = statesPreviewManager;
  }

  @Override
  public void injectMembers(GameMenuActivity instance) {
    // The base activity's field is filled first, through that base injector's static method,
    // before the fields declared on GameMenuActivity. Each provider's get runs once per call.
    // Whether that gives a fresh or a shared object depends on the binding behind the provider.
    RetrogradeComponentActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
    injectStatesManager(instance, statesManagerProvider.get());
    injectStatesPreviewManager(instance, statesPreviewManagerProvider.get());
  }
}
