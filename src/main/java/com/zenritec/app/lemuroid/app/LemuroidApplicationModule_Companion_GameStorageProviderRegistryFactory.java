/*
 * Builds the StorageProviderRegistry for the dependency graph. get() resolves a Context and the
 * set of storage providers from its two injected providers and hands both to
 * LemuroidApplicationModule.Companion. A null result is rejected before it is returned.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.lib.storage.StorageProvider;
import com.zenritec.app.lemuroid.lib.storage.StorageProviderRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_GameStorageProviderRegistryFactory implements Factory<StorageProviderRegistry> {
  /**
   * Resolved again on every get(), so the factory keeps no context between calls.
   */
  private final Provider<Context> contextProvider;

  /**
   * The whole set is fetched in one get() and passed on as it is; an empty set and the set's
   * members are not checked here.
   */
  private final Provider<Set<StorageProvider>> providersProvider;

  private LemuroidApplicationModule_Companion_GameStorageProviderRegistryFactory(
      Provider<Context> contextProvider,
      Provider<Set<StorageProvider>> providersProvider) {
    this.contextProvider = contextProvider;
    this.providersProvider = providersProvider;
  }

  @Override
  public StorageProviderRegistry get() {
    // Java evaluates arguments left to right, so the context is resolved before the set, and if
    // contextProvider.get() throws, the set is never fetched.
    return gameStorageProviderRegistry(contextProvider.get(), providersProvider.get());
  }

  public static LemuroidApplicationModule_Companion_GameStorageProviderRegistryFactory create(
      Provider<Context> contextProvider,
      Provider<Set<StorageProvider>> providersProvider) {
    return new LemuroidApplicationModule_Companion_GameStorageProviderRegistryFactory(contextProvider, providersProvider);
  }

  public static StorageProviderRegistry gameStorageProviderRegistry(Context context,
      Set<StorageProvider> providers) {
    StorageProviderRegistry registry = LemuroidApplicationModule.Companion.gameStorageProviderRegistry(context, providers);
    // Preconditions.checkNotNull throws NullPointerException when the module returns null, so
    // get() never hands out a null registry.
    Preconditions.checkNotNull(registry);
    return registry;
  }
}
