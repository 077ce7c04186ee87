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
 * Twin of MainActivity_Module_Companion_GameInteractorFactory with the same four inputs, but it
 * calls MainActivity.Module.gameInteractor rather than the Companion's method. A new interactor is
 * made on every get().
 */
@su9
@x49
@y82
public final class MainActivity_Module_GameInteractorFactory implements co3<GameInteractor> {
  private final p19<MainActivity> activityProvider;

  private final p19<RetrogradeDatabase> retrogradeDbProvider;

  private final p19<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final p19<GameLauncher> gameLauncherProvider;

  private MainActivity_Module_GameInteractorFactory(
      p19<MainActivity> activityProvider,
      p19<RetrogradeDatabase> retrogradeDbProvider,
      p19<ShortcutsGenerator> shortcutsGeneratorProvider,
      p19<GameLauncher> gameLauncherProvider) {
    this.activityProvider = activityProvider;
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  public static MainActivity_Module_GameInteractorFactory create(
      p19<MainActivity> activityProvider,
      p19<RetrogradeDatabase> retrogradeDbProvider,
      p19<ShortcutsGenerator> shortcutsGeneratorProvider,
      p19<GameLauncher> gameLauncherProvider) {
    return new MainActivity_Module_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor gameInteractor(MainActivity activity,
      RetrogradeDatabase retrogradeDb, ShortcutsGenerator shortcutsGenerator,
      GameLauncher gameLauncher) {
    // Calls the Module method directly, so changing its parameter list means changing this call,
    // the fields and the four suppliers.
    GameInteractor interactor = MainActivity.Module.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher);
    w85.g(interactor);
    return interactor;
  }

  @Override
  public GameInteractor get() {
    // Each of the four suppliers is asked once per get() call.
    return gameInteractor(activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }
}
