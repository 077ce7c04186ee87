package com.zenritec.app.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.DoubleCheck;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.Lazy2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager;

/**
 * Builds the SettingsManager from a Context and the shared preferences. The preferences provider
 * is passed wrapped rather than resolved.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_SettingsManagerFactory implements Factory<SettingsManager> {
  private final Provider2<Context> contextProvider;

  private final Provider2<SharedPreferences> sharedPreferencesProvider;

  private LemuroidApplicationModule_Companion_SettingsManagerFactory(
      Provider2<Context> contextProvider, Provider2<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingsManager get() {
    // The context is fetched now, but sharedPreferencesProvider.get() is not called here.
    // Resolving it is left to whatever the Lazy2 wrapper's holder does.
    return settingsManager(contextProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidApplicationModule_Companion_SettingsManagerFactory create(
      Provider2<Context> contextProvider,
      Provider2<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidApplicationModule_Companion_SettingsManagerFactory(contextProvider, sharedPreferencesProvider);
  }

  /**
   * Callers that bypass get() must supply their own Lazy2. A null result from the module is
   * rejected.
   */
  public static SettingsManager settingsManager(Context context,
      Lazy2<SharedPreferences> sharedPreferences) {
    SettingsManager settingsManager = LemuroidApplicationModule.Companion.settingsManager(context, sharedPreferences);
    Preconditions.checkNotNull(settingsManager);
    return settingsManager;
  }
}
