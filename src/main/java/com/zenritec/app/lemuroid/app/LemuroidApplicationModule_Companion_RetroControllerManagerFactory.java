package com.zenritec.app.lemuroid.app;

import android.content.SharedPreferences;

import com.zenritec.app.lemuroid.app.shared.settings.ControllerConfigsManager;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.LazyProvider;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.Lazy2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;

/**
 * Supplies a ControllerConfigsManager through the module method retroControllerManager. The method
 * name and the returned type differ.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_RetroControllerManagerFactory implements Factory<ControllerConfigsManager> {
  private final Provider2<SharedPreferences> sharedPreferencesProvider;

  private LemuroidApplicationModule_Companion_RetroControllerManagerFactory(
      Provider2<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * The preferences provider is only wrapped with LazyProvider.lazy. Its get() is not called here,
   * so no SharedPreferences is fetched while the manager is built.
   */
  @Override
  public ControllerConfigsManager get() {
    return retroControllerManager(LazyProvider.lazy(sharedPreferencesProvider));
  }

  public static LemuroidApplicationModule_Companion_RetroControllerManagerFactory create(
      Provider2<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidApplicationModule_Companion_RetroControllerManagerFactory(sharedPreferencesProvider);
  }

  /**
   * Callers must pass a Lazy2 wrapper, not resolved preferences.
   */
  public static ControllerConfigsManager retroControllerManager(
      Lazy2<SharedPreferences> sharedPreferences) {
    ControllerConfigsManager manager = LemuroidApplicationModule.Companion.retroControllerManager(sharedPreferences);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
