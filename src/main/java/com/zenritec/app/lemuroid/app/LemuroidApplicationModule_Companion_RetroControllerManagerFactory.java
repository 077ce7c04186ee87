/*
 * Supplies a ControllerConfigsManager built by LemuroidApplicationModule.Companion. The shared
 * preferences are handed over inside a DoubleCheck Lazy, which fetches the value from the provider
 * at most once per wrapper and is safe to read from several threads. Unlike the other factories
 * here, get() resolves nothing itself; it only wraps and delegates, then rejects a null manager.
 */
package com.zenritec.app.lemuroid.app;

import android.content.SharedPreferences;

import com.zenritec.app.lemuroid.app.shared.settings.ControllerConfigsManager;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.Lazy;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_RetroControllerManagerFactory implements Factory<ControllerConfigsManager> {
  /**
   * Never resolved directly by this factory; it is only ever handed to DoubleCheck.lazy.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private LemuroidApplicationModule_Companion_RetroControllerManagerFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * The preferences provider is only wrapped with DoubleCheck.lazy. Its get() is not called here,
   * so no SharedPreferences is fetched while the manager is built.
   */
  @Override
  public ControllerConfigsManager get() {
    // Wrapping cannot fail on a bad preferences provider, so any error from it appears wherever
    // get() is first called on the Lazy rather than here.
    return retroControllerManager(DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidApplicationModule_Companion_RetroControllerManagerFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidApplicationModule_Companion_RetroControllerManagerFactory(sharedPreferencesProvider);
  }

  /**
   * Callers must pass a Lazy wrapper, not resolved preferences.
   */
  public static ControllerConfigsManager retroControllerManager(
      Lazy<SharedPreferences> sharedPreferences) {
    ControllerConfigsManager manager = LemuroidApplicationModule.Companion.retroControllerManager(sharedPreferences);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
