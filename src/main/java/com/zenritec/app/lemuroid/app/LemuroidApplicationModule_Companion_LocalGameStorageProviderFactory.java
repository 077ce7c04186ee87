/*
 * Supplies the local game StorageProvider. get() resolves a Context and a DirectoriesManager,
 * passes both to LemuroidApplicationModule.Companion, and rejects a null result. The static method
 * applies the same null check to callers that already hold both values.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;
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
public final class LemuroidApplicationModule_Companion_LocalGameStorageProviderFactory implements Factory<StorageProvider> {
  /**
   * Resolved on each get() together with the directories manager; neither value is kept between
   * calls.
   */
  private final Provider<Context> contextProvider;

  /**
   * Its get() runs second, after the context, because of left-to-right argument evaluation.
   */
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private LemuroidApplicationModule_Companion_LocalGameStorageProviderFactory(
      Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.contextProvider = contextProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StorageProvider get() {
    // If either provider throws, the module method is never reached and the exception leaves get()
    // unchanged.
    return localGameStorageProvider(contextProvider.get(), directoriesManagerProvider.get());
  }

  public static LemuroidApplicationModule_Companion_LocalGameStorageProviderFactory create(
      Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidApplicationModule_Companion_LocalGameStorageProviderFactory(contextProvider, directoriesManagerProvider);
  }

  public static StorageProvider localGameStorageProvider(Context context,
      DirectoriesManager directoriesManager) {
    StorageProvider provider = LemuroidApplicationModule.Companion.localGameStorageProvider(context, directoriesManager);
    // A null provider from the module ends here with NullPointerException rather than reaching the
    // set of storage providers.
    Preconditions.checkNotNull(provider);
    return provider;
  }
}
