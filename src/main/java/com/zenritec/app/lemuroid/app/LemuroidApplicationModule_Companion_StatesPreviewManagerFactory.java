/*
 * Supplies a StatesPreviewManager that the module companion builds from a DirectoriesManager.
 * get() resolves the stored DirectoriesManager provider on each call and delegates to the static
 * statesPreviewManager method, which callers may also invoke directly with their own
 * DirectoriesManager.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_StatesPreviewManagerFactory implements Factory<StatesPreviewManager> {
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private LemuroidApplicationModule_Companion_StatesPreviewManagerFactory(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StatesPreviewManager get() {
    return statesPreviewManager(directoriesManagerProvider.get());
  }

  /**
   * Public entry point for building the factory, since the constructor is private; the provider is
   * kept here and not resolved until get().
   */
  public static LemuroidApplicationModule_Companion_StatesPreviewManagerFactory create(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidApplicationModule_Companion_StatesPreviewManagerFactory(directoriesManagerProvider);
  }

  public static StatesPreviewManager statesPreviewManager(DirectoriesManager directoriesManager) {
    StatesPreviewManager statesPreviewManager = LemuroidApplicationModule.Companion.statesPreviewManager(directoriesManager);
    // A null result from the companion fails fast with a NullPointerException.
    Preconditions.checkNotNull(statesPreviewManager);
    return statesPreviewManager;
  }
}
