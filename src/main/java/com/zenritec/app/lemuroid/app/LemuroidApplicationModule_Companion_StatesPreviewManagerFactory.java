package com.zenritec.app.lemuroid.app;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

/**
 * Produces the StatesPreviewManager from the same DirectoriesManager binding that the saves and
 * states factories use. Each get() resolves it again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_StatesPreviewManagerFactory implements Factory<StatesPreviewManager> {
  private final Provider2<DirectoriesManager> directoriesManagerProvider;

  private LemuroidApplicationModule_Companion_StatesPreviewManagerFactory(
      Provider2<DirectoriesManager> directoriesManagerProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StatesPreviewManager get() {
    return statesPreviewManager(directoriesManagerProvider.get());
  }

  /**
   * This is the only way to build this factory, since the constructor is private.
   */
  public static LemuroidApplicationModule_Companion_StatesPreviewManagerFactory create(
      Provider2<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidApplicationModule_Companion_StatesPreviewManagerFactory(directoriesManagerProvider);
  }

  public static StatesPreviewManager statesPreviewManager(DirectoriesManager directoriesManager) {
    StatesPreviewManager statesPreviewManager = LemuroidApplicationModule.Companion.statesPreviewManager(directoriesManager);
    // A null from the module is rejected here.
    Preconditions.checkNotNull(statesPreviewManager);
    return statesPreviewManager;
  }
}
