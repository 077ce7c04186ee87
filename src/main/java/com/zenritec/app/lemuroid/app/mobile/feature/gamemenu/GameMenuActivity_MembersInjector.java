package com.zenritec.app.lemuroid.app.mobile.feature.gamemenu;

import com.zenritec.app.ui.nw6;
import com.zenritec.app.ui.p19;
import com.zenritec.app.ui.w55;
import com.zenritec.app.ui.ww2;
import com.zenritec.app.ui.x49;
import com.zenritec.app.ui.y82;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.lib.android.RetrogradeComponentActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager;

/**
 * Sets the four dependencies on a GameMenuActivity. Only the suppliers are held here. Each value
 * is fetched again on every injectMembers call and nothing is cached in this class.
 */
@x49
@y82
public final class GameMenuActivity_MembersInjector implements nw6<GameMenuActivity> {
  private final p19<ww2> androidInjectorProvider;

  private final p19<InputDeviceManager> inputDeviceManagerProvider;

  private final p19<StatesManager> statesManagerProvider;

  private final p19<StatesPreviewManager> statesPreviewManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private GameMenuActivity_MembersInjector(p19<ww2> androidInjectorProvider,
      p19<InputDeviceManager> inputDeviceManagerProvider,
      p19<StatesManager> statesManagerProvider,
      p19<StatesPreviewManager> statesPreviewManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
    this.statesManagerProvider = statesManagerProvider;
    this.statesPreviewManagerProvider = statesPreviewManagerProvider;
  }

  public static nw6<GameMenuActivity> create(
      p19<ww2> androidInjectorProvider,
      p19<InputDeviceManager> inputDeviceManagerProvider,
      p19<StatesManager> statesManagerProvider,
      p19<StatesPreviewManager> statesPreviewManagerProvider) {
    return new GameMenuActivity_MembersInjector(androidInjectorProvider, inputDeviceManagerProvider, statesManagerProvider, statesPreviewManagerProvider);
  }

  /**
   * Writes the field directly, so GameMenuActivity.inputDeviceManager must stay non-private and
   * visible from this package. The same holds for the two methods below.
   */
  @w55
  public static void injectInputDeviceManager(GameMenuActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @w55
  public static void injectStatesManager(GameMenuActivity instance, StatesManager statesManager) {
    instance.statesManager = statesManager;
  }

  @w55
  public static void injectStatesPreviewManager(GameMenuActivity instance,
      StatesPreviewManager statesPreviewManager) {
    instance.statesPreviewManager = statesPreviewManager;
  }

  @Override
  public void injectMembers(GameMenuActivity instance) {
    // androidInjector is written by RetrogradeComponentActivity_MembersInjector, not here, and
    // goes first. The three own fields follow. If a supplier's get() throws, the fields after it
    // stay unset.
    RetrogradeComponentActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
    injectStatesManager(instance, statesManagerProvider.get());
    injectStatesPreviewManager(instance, statesPreviewManagerProvider.get());
  }
}
