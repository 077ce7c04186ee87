package com.zenritec.app.lemuroid.app;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.saves.SavesCoherencyEngine;
import com.zenritec.app.lemuroid.lib.saves.SavesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;

/**
 * Builds a SavesCoherencyEngine from the two managers. It holds no instance, so every get() asks
 * both providers again and calls the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_SavesCoherencyEngineFactory implements Factory<SavesCoherencyEngine> {
  private final Provider2<SavesManager> savesManagerProvider;

  private final Provider2<StatesManager> statesManagerProvider;

  private LemuroidApplicationModule_Companion_SavesCoherencyEngineFactory(
      Provider2<SavesManager> savesManagerProvider, Provider2<StatesManager> statesManagerProvider) {
    this.savesManagerProvider = savesManagerProvider;
    this.statesManagerProvider = statesManagerProvider;
  }

  @Override
  public SavesCoherencyEngine get() {
    // Java evaluates arguments left to right, so the saves manager is obtained before the states
    // manager.
    return savesCoherencyEngine(savesManagerProvider.get(), statesManagerProvider.get());
  }

  public static LemuroidApplicationModule_Companion_SavesCoherencyEngineFactory create(
      Provider2<SavesManager> savesManagerProvider, Provider2<StatesManager> statesManagerProvider) {
    return new LemuroidApplicationModule_Companion_SavesCoherencyEngineFactory(savesManagerProvider, statesManagerProvider);
  }

  public static SavesCoherencyEngine savesCoherencyEngine(SavesManager savesManager,
      StatesManager statesManager) {
    // A null result from the module is rejected here instead of reaching the caller.
    SavesCoherencyEngine engine = LemuroidApplicationModule.Companion.savesCoherencyEngine(savesManager, statesManager);
    Preconditions.checkNotNull(engine);
    return engine;
  }
}
