/*
 * Completes field injection for a TVGameMenuActivity. It sets the AndroidInjector field through
 * RetrogradeActivity_MembersInjector's public setter, then sets the activity's own save-state,
 * state-preview and input-device managers. create stores one provider per dependency.
 * injectMembers calls get on each provider once and hands the value to the matching setter, so the
 * instance must exist before injection and is changed in place.
 */
package com.zenritec.app.lemuroid.app.tv.gamemenu;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager;

@QualifierMetadata
@DaggerGenerated
public final class TVGameMenuActivity_MembersInjector implements MembersInjector<TVGameMenuActivity> {
  /**
   * No setter in this class uses this provider. Its value is passed to
   * RetrogradeActivity_MembersInjector.injectAndroidInjector instead.
   */
  private final Provider<AndroidInjector> androidInjectorProvider;

  private final Provider<StatesManager> statesManagerProvider;

  private final Provider<StatesPreviewManager> statesPreviewManagerProvider;

  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private TVGameMenuActivity_MembersInjector(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.statesManagerProvider = statesManagerProvider;
    this.statesPreviewManagerProvider = statesPreviewManagerProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  public static MembersInjector<TVGameMenuActivity> create(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<StatesManager> statesManagerProvider,
      Provider<StatesPreviewManager> statesPreviewManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    // The four providers have distinct generic types, so passing them in the wrong order fails to
    // compile rather than mixing up fields.
    return new TVGameMenuActivity_MembersInjector(androidInjectorProvider, statesManagerProvider, statesPreviewManagerProvider, inputDeviceManagerProvider);
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity.inputDeviceManager")
  public static void injectInputDeviceManager(TVGameMenuActivity instance, InputDeviceManager inputDeviceManager) {
    // This assigns the field directly with no checks. A null manager is stored and a null instance
    // throws NullPointerException.
    instance.inputDeviceManager = inputDeviceManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity.statesManager")
  public static void injectStatesManager(TVGameMenuActivity instance, StatesManager statesManager) {
    instance.statesManager = statesManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity.statesPreviewManager")
  public static void injectStatesPreviewManager(TVGameMenuActivity instance,
      StatesPreviewManager statesPreviewManager) {
    instance.statesPreviewManager = statesPreviewManager;
  }

  @Override
  public void injectMembers(TVGameMenuActivity instance) {
    // The AndroidInjector is set first through the other injector's setter, followed by the three
    // managers in a fixed order. Each provider's get runs once per call, so a provider that
    // creates new objects yields fresh ones for every activity injected.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectStatesManager(instance, statesManagerProvider.get());
    injectStatesPreviewManager(instance, statesPreviewManagerProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }
}
