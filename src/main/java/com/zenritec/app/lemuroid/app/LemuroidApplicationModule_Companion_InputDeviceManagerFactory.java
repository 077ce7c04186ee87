package com.zenritec.app.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.Lazy;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * Supplies an InputDeviceManager built by LemuroidApplicationModule.Companion from a context and
 * shared preferences.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_InputDeviceManagerFactory implements Factory<InputDeviceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private LemuroidApplicationModule_Companion_InputDeviceManagerFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Only the context is resolved here. The preferences provider is wrapped with DoubleCheck.lazy
   * and its get() is not called, so no SharedPreferences is fetched while the manager is built.
   */
  @Override
  public InputDeviceManager get() {
    return inputDeviceManager(contextProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static LemuroidApplicationModule_Companion_InputDeviceManagerFactory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidApplicationModule_Companion_InputDeviceManagerFactory(contextProvider, sharedPreferencesProvider);
  }

  /**
   * Preferences must be passed as a Lazy wrapper, not as a resolved SharedPreferences instance.
   */
  public static InputDeviceManager inputDeviceManager(Context context,
      Lazy<SharedPreferences> sharedPreferences) {
    InputDeviceManager manager = LemuroidApplicationModule.Companion.inputDeviceManager(context, sharedPreferences);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
