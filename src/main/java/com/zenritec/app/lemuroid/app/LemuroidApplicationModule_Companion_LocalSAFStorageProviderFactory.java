/*
 * Supplies a StorageProvider for SAF storage from a Context alone, built by
 * LemuroidApplicationModule.Companion and checked against null.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.lib.storage.StorageProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_LocalSAFStorageProviderFactory implements Factory<StorageProvider> {
  private final Provider<Context> contextProvider;

  private LemuroidApplicationModule_Companion_LocalSAFStorageProviderFactory(
      Provider<Context> contextProvider) {
    // The only injected dependency; create() is the sole way to set it, since the constructor is
    // private.
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageProvider get() {
    // Each call resolves the context and calls the module again; this factory stores no result.
    return localSAFStorageProvider(contextProvider.get());
  }

  public static LemuroidApplicationModule_Companion_LocalSAFStorageProviderFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidApplicationModule_Companion_LocalSAFStorageProviderFactory(contextProvider);
  }

  public static StorageProvider localSAFStorageProvider(Context context) {
    StorageProvider provider = LemuroidApplicationModule.Companion.localSAFStorageProvider(context);
    // NullPointerException is thrown here if the module returns null, so callers never see a null
    // provider.
    Preconditions.checkNotNull(provider);
    return provider;
  }
}
