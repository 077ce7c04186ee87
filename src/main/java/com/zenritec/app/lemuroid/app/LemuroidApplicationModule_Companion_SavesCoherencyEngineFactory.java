/*
 * Supplies a SavesCoherencyEngine to the dependency graph: get() pulls a SavesManager and then a
 * StatesManager from the providers stored at construction and hands both to the module companion's
 * savesCoherencyEngine. The static savesCoherencyEngine method does the same work for callers that
 * already hold the two instances, and both paths reject a null result.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.saves.SavesCoherencyEngine;
import com.zenritec.app.lemuroid.lib.saves.SavesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_SavesCoherencyEngineFactory implements Factory<SavesCoherencyEngine> {
  private final Provider<SavesManager> savesManagerProvider;

  private final Provider<StatesManager> statesManagerProvider;

  private LemuroidApplicationModule_Companion_SavesCoherencyEngineFactory(
      Provider<SavesManager> savesManagerProvider, Provider<StatesManager> statesManagerProvider) {
    this.savesManagerProvider = savesManagerProvider;
    this.statesManagerProvider = statesManagerProvider;
  }

  @Override
  public SavesCoherencyEngine get() {
    // Both providers are resolved on every call, so each get() builds from whatever they return at
    // that moment.
    return savesCoherencyEngine(savesManagerProvider.get(), statesManagerProvider.get());
  }

  public static LemuroidApplicationModule_Companion_SavesCoherencyEngineFactory create(
      Provider<SavesManager> savesManagerProvider, Provider<StatesManager> statesManagerProvider) {
    return new LemuroidApplicationModule_Companion_SavesCoherencyEngineFactory(savesManagerProvider, statesManagerProvider);
  }

  public static SavesCoherencyEngine savesCoherencyEngine(SavesManager savesManager,
      StatesManager statesManager) {
    SavesCoherencyEngine engine = LemuroidApplicationModule.Companion.savesCoherencyEngine(savesManager, statesManager);
    // Throws NullPointerException if the companion returns null, so a missing engine fails here
    // rather than at the point of use.
    Preconditions.checkNotNull(engine);
    return engine;
  }
}
