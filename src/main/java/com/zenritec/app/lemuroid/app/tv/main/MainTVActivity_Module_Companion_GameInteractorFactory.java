package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.ScopeMetadata;

/**
 * Builds a GameInteractor by handing the activity, database, shortcuts generator and launcher to
 * MainTVActivity.Module.Companion.gameInteractor. This is the Companion path, not the one used by
 * MainTVActivity_Module_GameInteractorFactory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainTVActivity_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
  private final Provider2<MainTVActivity> activityProvider;

  private final Provider2<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider2<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider2<GameLauncher> gameLauncherProvider;

  private MainTVActivity_Module_Companion_GameInteractorFactory(
      Provider2<MainTVActivity> activityProvider,
      Provider2<RetrogradeDatabase> retrogradeDbProvider,
      Provider2<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider2<GameLauncher> gameLauncherProvider) {
    this.activityProvider = activityProvider;
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  public static MainTVActivity_Module_Companion_GameInteractorFactory create(
      Provider2<MainTVActivity> activityProvider,
      Provider2<RetrogradeDatabase> retrogradeDbProvider,
      Provider2<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider2<GameLauncher> gameLauncherProvider) {
    return new MainTVActivity_Module_Companion_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  /**
   * Can be called without a factory instance. A null from the module method is stopped by
   * checkNotNull here, so it never reaches callers.
   */
  public static GameInteractor gameInteractor(MainTVActivity activity,
      RetrogradeDatabase retrogradeDb, ShortcutsGenerator shortcutsGenerator,
      GameLauncher gameLauncher) {
    GameInteractor interactor = MainTVActivity.Module.Companion.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher);
    Preconditions.checkNotNull(interactor);
    return interactor;
  }

  /**
   * Nothing is cached here. Every call resolves all four providers and asks the module for a new
   * interactor, so any sharing must come from whoever wraps this factory.
   */
  @Override
  public GameInteractor get() {
    return gameInteractor(activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }
}
