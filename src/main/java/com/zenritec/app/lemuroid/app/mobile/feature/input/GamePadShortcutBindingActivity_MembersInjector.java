package com.zenritec.app.lemuroid.app.mobile.feature.input;

import com.zenritec.app.ui.nw6;
import com.zenritec.app.ui.p19;
import com.zenritec.app.ui.w55;
import com.zenritec.app.ui.ww2;
import com.zenritec.app.ui.x49;
import com.zenritec.app.ui.y82;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;

/**
 * Same shape as the GamePadBindingActivity injector: androidInjector plus inputDeviceManager, each
 * fetched again per injectMembers call.
 */
@x49
@y82
public final class GamePadShortcutBindingActivity_MembersInjector implements nw6<GamePadShortcutBindingActivity> {
  private final p19<ww2> androidInjectorProvider;

  private final p19<InputDeviceManager> inputDeviceManagerProvider;

  /**
   * Private, so create is the only way to build one.
   */
  private GamePadShortcutBindingActivity_MembersInjector(
      p19<ww2> androidInjectorProvider,
      p19<InputDeviceManager> inputDeviceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  public static nw6<GamePadShortcutBindingActivity> create(
      p19<ww2> androidInjectorProvider,
      p19<InputDeviceManager> inputDeviceManagerProvider) {
    return new GamePadShortcutBindingActivity_MembersInjector(androidInjectorProvider, inputDeviceManagerProvider);
  }

  /**
   * Direct field write, so GamePadShortcutBindingActivity.inputDeviceManager must stay visible
   * from this package.
   */
  @w55
  public static void injectInputDeviceManager(GamePadShortcutBindingActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @Override
  public void injectMembers(GamePadShortcutBindingActivity instance) {
    // androidInjector is set first through RetrogradeActivity_MembersInjector, then
    // inputDeviceManager.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }
}
