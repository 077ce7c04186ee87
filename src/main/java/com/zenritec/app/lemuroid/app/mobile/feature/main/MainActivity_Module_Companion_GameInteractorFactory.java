package com.zenritec.app.lemuroid.app.mobile.feature.main;

import com.zenritec.app.ui.co3;
import com.zenritec.app.ui.p19;
import com.zenritec.app.ui.su9;
import com.zenritec.app.ui.w85;
import com.zenritec.app.ui.x49;
import com.zenritec.app.ui.y82;
import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;

/**
 * Builds a GameInteractor through MainActivity.Module.Companion.gameInteractor. It keeps no
 * instance: each get() fetches all four inputs and calls the module method again.
 */
@su9
@x49
@y82
public final class MainActivity_Module_Companion_GameInteractorFactory implements co3<GameInteractor> {
  private final p19<MainActivity> activityProvider;

  private final p19<RetrogradeDatabase> retrogradeDbProvider;

  private final p19<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final p19<GameLauncher> gameLauncherProvider;

  private MainActivity_Module_Companion_GameInteractorFactory(
      p19<MainActivity> activityProvider,
      p19<RetrogradeDatabase> retrogradeDbProvider,
      p19<ShortcutsGenerator> shortcutsGeneratorProvider,
      p19<GameLauncher> gameLauncherProvider) {
    this.activityProvider = activityProvider;
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  public static MainActivity_Module_Companion_GameInteractorFactory create(
      p19<MainActivity> activityProvider,
      p19<RetrogradeDatabase> retrogradeDbProvider,
      p19<ShortcutsGenerator> shortcutsGeneratorProvider,
      p19<GameLauncher> gameLauncherProvider) {
    return new MainActivity_Module_Companion_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  /**
   * Static, so a caller holding the four values can build an interactor without a factory
   * instance. The module result is passed to w85.g before being returned.
   */
  public static GameInteractor gameInteractor(MainActivity activity,
      RetrogradeDatabase retrogradeDb, ShortcutsGenerator shortcutsGenerator,
      GameLauncher gameLauncher) {
    GameInteractor interactor = MainActivity.Module.Companion.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher);
    w85.g(interactor);
    return interactor;
  }

  @Override
  public GameInteractor get() {
    // Arguments go in the module method's order: activity, database, shortcuts generator,
    // launcher.
    return gameInteractor(activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }
}
