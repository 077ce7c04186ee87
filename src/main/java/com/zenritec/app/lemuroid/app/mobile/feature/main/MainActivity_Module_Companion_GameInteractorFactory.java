/*
 * Supplies a GameInteractor by resolving four providers and passing their values to the
 * companion-object provider method of MainActivity's module. create wraps the providers. Each get
 * call resolves all four, builds through the static gameInteractor, and rejects a null result
 * before returning. The factory keeps no instance between calls, so every get goes through the
 * module method again.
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
public final class MainActivity_Module_Companion_GameInteractorFactory implements Factory<GameInteractor> {
  /**
   * The activity is one of the inputs, so each interactor is built from the specific MainActivity
   * instance this provider returns.
   */
  private final Provider<MainActivity> activityProvider;

  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

  private final Provider<GameLauncher> gameLauncherProvider;

  private MainActivity_Module_Companion_GameInteractorFactory(
      Provider<MainActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    this.activityProvider = activityProvider;
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.shortcutsGeneratorProvider = shortcutsGeneratorProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  /**
   * Only stores the four providers; no value is resolved and no module method runs until get is
   * called.
   */
  public static MainActivity_Module_Companion_GameInteractorFactory create(
      Provider<MainActivity> activityProvider,
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<ShortcutsGenerator> shortcutsGeneratorProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    return new MainActivity_Module_Companion_GameInteractorFactory(activityProvider, retrogradeDbProvider, shortcutsGeneratorProvider, gameLauncherProvider);
  }

  /**
   * Static, so a caller holding the four values can build an interactor without a factory
   * instance. The module result is passed to Preconditions.g before being returned.
   */
  public static GameInteractor gameInteractor(MainActivity activity,
      RetrogradeDatabase retrogradeDb, ShortcutsGenerator shortcutsGenerator,
      GameLauncher gameLauncher) {
    // Calls the method declared on the module's Companion object, which is reachable statically as
    // MainActivity.Module.Companion.
    GameInteractor interactor = MainActivity.Module.Companion.gameInteractor(activity, retrogradeDb, shortcutsGenerator, gameLauncher);
    // Throws NullPointerException if the module method returned null, so this method never returns
    // null.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public GameInteractor get() {
    // Java evaluates arguments left to right, so the providers are resolved in parameter order:
    // activity, database, shortcuts generator, launcher. Each is resolved once per call.
    return gameInteractor(activityProvider.get(), retrogradeDbProvider.get(), shortcutsGeneratorProvider.get(), gameLauncherProvider.get());
  }
}
