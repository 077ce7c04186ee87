package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.lib.storage.StorageProvider;
import com.zenritec.app.lemuroid.lib.storage.StorageProviderRegistry;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;

import java.util.Set;

/**
 * Builds a StorageProviderRegistry from a context and the whole set of storage providers by
 * calling LemuroidApplicationModule.Companion. The constructor is private, so instances come only
 * from create().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_GameStorageProviderRegistryFactory implements Factory<StorageProviderRegistry> {
  private final Provider2<Context> contextProvider;

  private final Provider2<Set<StorageProvider>> providersProvider;

  private LemuroidApplicationModule_Companion_GameStorageProviderRegistryFactory(
      Provider2<Context> contextProvider,
      Provider2<Set<StorageProvider>> providersProvider) {
    this.contextProvider = contextProvider;
    this.providersProvider = providersProvider;
  }

  /**
   * Every call resolves the context first and then the provider set, and builds a new registry.
   * Nothing here caches the result.
   */
  @Override
  public StorageProviderRegistry get() {
    return gameStorageProviderRegistry(contextProvider.get(), providersProvider.get());
  }

  public static LemuroidApplicationModule_Companion_GameStorageProviderRegistryFactory create(
      Provider2<Context> contextProvider,
      Provider2<Set<StorageProvider>> providersProvider) {
    return new LemuroidApplicationModule_Companion_GameStorageProviderRegistryFactory(contextProvider, providersProvider);
  }

  public static StorageProviderRegistry gameStorageProviderRegistry(Context context,
      Set<StorageProvider> providers) {
    StorageProviderRegistry registry = LemuroidApplicationModule.Companion.gameStorageProviderRegistry(context, providers);
    // A null from the module method is checked here, before it can reach any consumer.
    Preconditions.checkNotNull(registry);
    return registry;
  }
}
