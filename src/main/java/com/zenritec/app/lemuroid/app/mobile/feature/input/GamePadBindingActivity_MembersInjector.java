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
 * Fills androidInjector and inputDeviceManager on a GamePadBindingActivity. Values are fetched
 * from the suppliers on every injectMembers call, and none are cached.
 */
@x49
@y82
public final class GamePadBindingActivity_MembersInjector implements nw6<GamePadBindingActivity> {
  private final p19<ww2> androidInjectorProvider;

  private final p19<InputDeviceManager> inputDeviceManagerProvider;

  private GamePadBindingActivity_MembersInjector(p19<ww2> androidInjectorProvider,
      p19<InputDeviceManager> inputDeviceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  public static nw6<GamePadBindingActivity> create(
      p19<ww2> androidInjectorProvider,
      p19<InputDeviceManager> inputDeviceManagerProvider) {
    return new GamePadBindingActivity_MembersInjector(androidInjectorProvider, inputDeviceManagerProvider);
  }

  /**
   * Assigns the field directly, so it must not become private in GamePadBindingActivity.
   */
  @w55
  public static void injectInputDeviceManager(GamePadBindingActivity instance,
      InputDeviceManager inputDeviceManager) {
    instance.inputDeviceManager = inputDeviceManager;
  }

  @Override
  public void injectMembers(GamePadBindingActivity instance) {
    // The base-class field is set through RetrogradeActivity_MembersInjector, whereas
    // GameMenuActivity uses RetrogradeComponentActivity_MembersInjector.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInputDeviceManager(instance, inputDeviceManagerProvider.get());
  }
}
