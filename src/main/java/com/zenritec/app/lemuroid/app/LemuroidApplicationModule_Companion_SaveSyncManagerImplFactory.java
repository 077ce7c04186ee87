/*
 * Supplies the concrete SaveSyncManagerImpl type, not an interface. get() resolves a Context and a
 * DirectoriesManager, LemuroidApplicationModule.Companion builds the instance, and a null result
 * is rejected.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.ext.feature.savesync.SaveSyncManagerImpl;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_SaveSyncManagerImplFactory implements Factory<SaveSyncManagerImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Resolved after the context on each get(), because Java evaluates arguments left to right.
   */
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private LemuroidApplicationModule_Companion_SaveSyncManagerImplFactory(
      Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.contextProvider = contextProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SaveSyncManagerImpl get() {
    // If either provider throws, the module method is not reached and the exception propagates
    // unchanged.
    return saveSyncManagerImpl(contextProvider.get(), directoriesManagerProvider.get());
  }

  public static LemuroidApplicationModule_Companion_SaveSyncManagerImplFactory create(
      Provider<Context> contextProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidApplicationModule_Companion_SaveSyncManagerImplFactory(contextProvider, directoriesManagerProvider);
  }

  public static SaveSyncManagerImpl saveSyncManagerImpl(Context context,
      DirectoriesManager directoriesManager) {
    SaveSyncManagerImpl impl = LemuroidApplicationModule.Companion.saveSyncManagerImpl(context, directoriesManager);
    // A null instance from the module causes a NullPointerException here instead of being
    // returned.
    Preconditions.checkNotNull(impl);
    return impl;
  }
}
