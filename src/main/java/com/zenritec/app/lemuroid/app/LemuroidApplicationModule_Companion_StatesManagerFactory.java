package com.zenritec.app.lemuroid.app;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

/**
 * Produces the StatesManager, which the SavesCoherencyEngine factory also takes. Nothing is
 * cached, so each get() calls the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_StatesManagerFactory implements Factory<StatesManager> {
  private final Provider2<DirectoriesManager> directoriesManagerProvider;

  private LemuroidApplicationModule_Companion_StatesManagerFactory(
      Provider2<DirectoriesManager> directoriesManagerProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StatesManager get() {
    return statesManager(directoriesManagerProvider.get());
  }

  public static LemuroidApplicationModule_Companion_StatesManagerFactory create(
      Provider2<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidApplicationModule_Companion_StatesManagerFactory(directoriesManagerProvider);
  }

  public static StatesManager statesManager(DirectoriesManager directoriesManager) {
    StatesManager statesManager = LemuroidApplicationModule.Companion.statesManager(directoriesManager);
    // Rejects a null from the module so callers never receive one.
    Preconditions.checkNotNull(statesManager);
    return statesManager;
  }
}
