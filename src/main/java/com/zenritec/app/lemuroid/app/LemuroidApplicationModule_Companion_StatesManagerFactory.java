/*
 * Supplies a StatesManager that the module companion builds from a DirectoriesManager. Each get()
 * resolves the DirectoriesManager provider again and passes the result to the static statesManager
 * method. That method does the building and the null check, and it can be called directly when a
 * DirectoriesManager is already at hand.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_StatesManagerFactory implements Factory<StatesManager> {
  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private LemuroidApplicationModule_Companion_StatesManagerFactory(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public StatesManager get() {
    // No instance is cached here; each call returns whatever the companion builds from the
    // DirectoriesManager resolved at that moment.
    return statesManager(directoriesManagerProvider.get());
  }

  public static LemuroidApplicationModule_Companion_StatesManagerFactory create(
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new LemuroidApplicationModule_Companion_StatesManagerFactory(directoriesManagerProvider);
  }

  public static StatesManager statesManager(DirectoriesManager directoriesManager) {
    StatesManager statesManager = LemuroidApplicationModule.Companion.statesManager(directoriesManager);
    // Throws NullPointerException on a null result.
    Preconditions.checkNotNull(statesManager);
    return statesManager;
  }
}
