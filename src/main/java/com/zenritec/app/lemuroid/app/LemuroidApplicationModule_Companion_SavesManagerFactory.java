/*
 * Supplies a SavesManager that the module companion builds from a DirectoriesManager. get()
 * resolves the DirectoriesManager provider on each call and passes the result to the static
 * savesManager method, which callers can also use directly with an instance they already hold.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.saves.SavesManager;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_SavesManagerFactory implements Factory<SavesManager> {
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private LemuroidApplicationModule_Companion_SavesManagerFactory(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SavesManager get() {
    return savesManager(directoriesManagerProvider.get());
  }

  /**
   * create is the only way to build this factory, since the constructor is private.
   */
  public static LemuroidApplicationModule_Companion_SavesManagerFactory create(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidApplicationModule_Companion_SavesManagerFactory(directoriesManagerProvider);
  }

  public static SavesManager savesManager(DirectoriesManager directoriesManager) {
    SavesManager savesManager = LemuroidApplicationModule.Companion.savesManager(directoriesManager);
    // A null from the companion throws NullPointerException here, so no consumer ever receives a
    // null SavesManager.
    Preconditions.checkNotNull(savesManager);
    return savesManager;
  }
}
