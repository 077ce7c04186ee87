/*
 * Supplies a RumbleManager from three resolved dependencies: a Context, a SettingsManager and an
 * InputDeviceManager. get() fetches all three eagerly and passes them to
 * LemuroidApplicationModule.Companion, then rejects a null manager.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.app.shared.rumble.RumbleManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_RumbleManagerFactory implements Factory<RumbleManager> {
  /**
   * First of the three to be resolved in get().
   */
  private final Provider<Context> contextProvider;

  /**
   * Resolved second, after the context.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Resolved last, so it is not requested at all when the context or settings provider throws.
   */
  private final Provider<InputDeviceManager> inputDeviceManagerProvider;

  private LemuroidApplicationModule_Companion_RumbleManagerFactory(
      Provider<Context> contextProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.inputDeviceManagerProvider = inputDeviceManagerProvider;
  }

  @Override
  public RumbleManager get() {
    // All three values are fetched on every call, in argument order, and the module is called only
    // after each has been resolved.
    return rumbleManager(contextProvider.get(), settingsManagerProvider.get(), inputDeviceManagerProvider.get());
  }

  public static LemuroidApplicationModule_Companion_RumbleManagerFactory create(
      Provider<Context> contextProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<InputDeviceManager> inputDeviceManagerProvider) {
    return new LemuroidApplicationModule_Companion_RumbleManagerFactory(contextProvider, settingsManagerProvider, inputDeviceManagerProvider);
  }

  public static RumbleManager rumbleManager(Context context, SettingsManager settingsManager,
      InputDeviceManager inputDeviceManager) {
    RumbleManager manager = LemuroidApplicationModule.Companion.rumbleManager(context, settingsManager, inputDeviceManager);
    // Preconditions.checkNotNull throws NullPointerException if the module returns null, keeping
    // get() from returning null.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
