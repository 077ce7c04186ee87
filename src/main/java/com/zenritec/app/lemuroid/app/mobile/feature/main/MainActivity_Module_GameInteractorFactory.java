/*
 * Works like the companion GameInteractor factory, with the same four providers and the same null
 * check. The difference is that it calls the provider method declared on MainActivity.Module
 * itself rather than on its Companion. create stores the providers. get resolves all four in
 * parameter order on each call and passes them through the static gameInteractor, which returns
 * only a non-null interactor.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.main;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivity_Module_GameInteractorFactory implements Factory<GameInteractor> {
  /**
   * The activity is an input, so the interactor is built from the MainActivity instance this
   * provider returns.
   */
  private final Provider<MainActivity> activityProvider;

  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  private MainActivity_Module_GameInteractorFactory(
      Provider<MainActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    this.activityProvider = activityProvider;
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  public static MainActivity_Module_GameInteractorFactory create(
      Provider<MainActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    // Wraps the providers without resolving any of them.
    return new MainActivity_Module_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  public static GameInteractor gameInteractor(MainActivity activity,
      RetrogradeDatabase retrogradeDb, ShortcutsGenerator shortcutsGenerator,
      GameLauncher gameLauncher) {
    // A static call on the Module type, so this factory never needs a module instance.
    GameInteractor interactor = MainActivity.Module.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher);
    // A null from the module method turns into a NullPointerException here instead of being
    // returned.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public GameInteractor get() {
    // Nothing is cached, so each get returns whatever the module method produces for freshly
    // resolved inputs.
    return gameInteractor(activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }
}
