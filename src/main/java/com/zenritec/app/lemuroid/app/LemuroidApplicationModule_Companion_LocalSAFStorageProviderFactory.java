package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.lib.storage.StorageProvider;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;

/**
 * Supplies the SAF-based StorageProvider from the context alone. Its declared type is the same
 * StorageProvider as the local game storage factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_LocalSAFStorageProviderFactory implements Factory<StorageProvider> {
  private final Provider2<Context> contextProvider;

  private LemuroidApplicationModule_Companion_LocalSAFStorageProviderFactory(
      Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The context is resolved on every call and a new provider is requested each time.
   */
  @Override
  public StorageProvider get() {
    return localSAFStorageProvider(contextProvider.get());
  }

  public static LemuroidApplicationModule_Companion_LocalSAFStorageProviderFactory create(
      Provider2<Context> contextProvider) {
    return new LemuroidApplicationModule_Companion_LocalSAFStorageProviderFactory(contextProvider);
  }

  public static StorageProvider localSAFStorageProvider(Context context) {
    StorageProvider provider = LemuroidApplicationModule.Companion.localSAFStorageProvider(context);
    // A null from the module method is checked here.
    Preconditions.checkNotNull(provider);
    return provider;
  }
}
