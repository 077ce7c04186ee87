package com.zenritec.app.lemuroid.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.LazyProvider;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.Lazy2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;

/**
 * Supplies an InputDeviceManager built by LemuroidApplicationModule.Companion from a context and
 * shared preferences.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_InputDeviceManagerFactory implements Factory<InputDeviceManager> {
  private final Provider2<Context> contextProvider;

  private final Provider2<SharedPreferences> sharedPreferencesProvider;

  private LemuroidApplicationModule_Companion_InputDeviceManagerFactory(Provider2<Context> contextProvider,
      Provider2<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Only the context is resolved here. The preferences provider is wrapped with LazyProvider.lazy
   * and its get() is not called, so no SharedPreferences is fetched while the manager is built.
   */
  @Override
  public InputDeviceManager get() {
    return inputDeviceManager(contextProvider.get(), LazyProvider.lazy(sharedPreferencesProvider));
  }

  public static LemuroidApplicationModule_Companion_InputDeviceManagerFactory create(
      Provider2<Context> contextProvider,
      Provider2<SharedPreferences> sharedPreferencesProvider) {
    return new LemuroidApplicationModule_Companion_InputDeviceManagerFactory(contextProvider, sharedPreferencesProvider);
  }

  /**
   * Preferences must be passed as a Lazy2 wrapper, not as a resolved SharedPreferences instance.
   */
  public static InputDeviceManager inputDeviceManager(Context context,
      Lazy2<SharedPreferences> sharedPreferences) {
    InputDeviceManager manager = LemuroidApplicationModule.Companion.inputDeviceManager(context, sharedPreferences);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
