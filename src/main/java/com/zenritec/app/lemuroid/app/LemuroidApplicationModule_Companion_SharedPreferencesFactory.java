/*
 * Supplies SharedPreferences that the module companion's sharedPreferences method derives from the
 * Android Context. get() resolves the Context provider each time and delegates to the static
 * sharedPreferences method, which can also be called with a Context directly.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private LemuroidApplicationModule_Companion_SharedPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return sharedPreferences(contextProvider.get());
  }

  public static LemuroidApplicationModule_Companion_SharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidApplicationModule_Companion_SharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences sharedPreferences(Context context) {
    SharedPreferences preferences = LemuroidApplicationModule.Companion.sharedPreferences(context);
    // Rejects a null preferences object with a NullPointerException, so consumers never need their
    // own null check.
    Preconditions.checkNotNull(preferences);
    return preferences;
  }
}
