package com.zenritec.app.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.Lazy;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager;

/**
 * Builds the SettingsManager from a Context and the shared preferences. The preferences provider
 * is passed wrapped rather than resolved.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_SettingsManagerFactory implements Factory<SettingsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private LemuroidApplicationModule_Companion_SettingsManagerFactory(
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingsManager get() {
    // The context is fetched now, but sharedPreferencesProvider.get() is not called here.
    // Resolving it is left to whatever the Lazy wrapper's holder does.
    return settingsManager(contextProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidApplicationModule_Companion_SettingsManagerFactory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidApplicationModule_Companion_SettingsManagerFactory(contextProvider, sharedPreferencesProvider);
  }

  /**
   * Callers that bypass get() must supply their own Lazy. A null result from the module is
   * rejected.
   */
  public static SettingsManager settingsManager(Context context,
      Lazy<SharedPreferences> sharedPreferences) {
    SettingsManager settingsManager = LemuroidApplicationModule.Companion.settingsManager(context, sharedPreferences);
    Preconditions.checkNotNull(settingsManager);
    return settingsManager;
  }
}
