/*
 * Builds a GameInteractor for the TV activity from four dependencies: the activity, the database,
 * the shortcuts generator and the game launcher. get resolves one value from each stored provider
 * and hands them to the static gameInteractor method. That method delegates to
 * MainTVActivity.Module.Companion.gameInteractor and rejects a null result. Nothing is cached
 * here, so every get call returns whatever the companion method yields for freshly resolved
 * inputs.
 */
package com.zenritec.app.lemuroid.app.tv.main;

import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainTVActivity_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
  private final Provider<MainTVActivity> activityProvider;

  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  private MainTVActivity_Module_Companion_GameInteractorFactory(
      Provider<MainTVActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    this.activityProvider = activityProvider;
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  public static MainTVActivity_Module_Companion_GameInteractorFactory create(
      Provider<MainTVActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    return new MainTVActivity_Module_Companion_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  /**
   * Usable directly when the four values are already at hand; it performs the same delegation and
   * null check as get.
   */
  public static GameInteractor gameInteractor(MainTVActivity activity,
      RetrogradeDatabase retrogradeDb, ShortcutsGenerator shortcutsGenerator,
      GameLauncher gameLauncher) {
    GameInteractor interactor = MainTVActivity.Module.Companion.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher);
    // Preconditions.checkNotNull throws a NullPointerException on null, so a companion method that
    // returns null fails here rather than inside a consumer.
    Preconditions.checkNotNull(interactor);
    return interactor;
  }

  @Override
  public GameInteractor get() {
    // Providers are read left to right in argument order, each once per call.
    return gameInteractor(activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }
}
