/*
 * Sets the five dependency fields of an ExternalGameLauncherActivity. create stores one provider
 * per dependency, and injectMembers calls get once on every provider per injection and hands each
 * value to its setter. The android injector goes through RetrogradeActivity_MembersInjector; the
 * other four go through the public static setters below, which assign the activity's fields
 * directly.
 */
package com.zenritec.app.lemuroid.app.shared.game;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.android.AndroidInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;

@QualifierMetadata
@DaggerGenerated
public final class ExternalGameLauncherActivity_MembersInjector implements MembersInjector<ExternalGameLauncherActivity> {
  private final Provider<AndroidInjector> androidInjectorProvider;

  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  private final Provider<CoresSelection> coresSelectionProvider;

  /**
   * GameLauncher is used without an import, so it resolves to the type of that name in this same
   * package.
   */
  private final Provider<GameLauncher> gameLauncherProvider;

  /**
   * Private; create is the only way to build an instance, and it passes the providers in this
   * order.
   */
  private ExternalGameLauncherActivity_MembersInjector(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
    this.coresSelectionProvider = coresSelectionProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  @Override
  public void injectMembers(ExternalGameLauncherActivity instance) {
    // Unlike BaseGameActivity_MembersInjector, nothing here is wrapped in a Lazy, so every
    // dependency is obtained during injection; a get that throws stops the remaining setters from
    // running.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRetrogradeDatabase(instance, retrogradeDatabaseProvider.get());
    injectGameLaunchTaskHandler(instance, gameLaunchTaskHandlerProvider.get());
    injectCoresSelection(instance, coresSelectionProvider.get());
    injectGameLauncher(instance, gameLauncherProvider.get());
  }

  /**
   * Passes the five providers straight to the private constructor in the same order and returns
   * them behind the MembersInjector interface.
   */
  public static MembersInjector<ExternalGameLauncherActivity> create(
      Provider<AndroidInjector> androidInjectorProvider,
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      Provider<CoresSelection> coresSelectionProvider,
      Provider<GameLauncher> gameLauncherProvider) {
    return new ExternalGameLauncherActivity_MembersInjector(androidInjectorProvider, retrogradeDatabaseProvider, gameLaunchTaskHandlerProvider, coresSelectionProvider, gameLauncherProvider);
  }

  /**
   * Plain field assignment with no check, so whatever value is passed, null included, is stored on
   * the activity as is.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity.coresSelection")
  public static void injectCoresSelection(ExternalGameLauncherActivity instance,
      CoresSelection coresSelection) {
    instance.coresSelection = coresSelection;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity.gameLaunchTaskHandler")
  public static void injectGameLaunchTaskHandler(ExternalGameLauncherActivity instance,
      GameLaunchTaskHandler gameLaunchTaskHandler) {
    instance.gameLaunchTaskHandler = gameLaunchTaskHandler;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity.gameLauncher")
  public static void injectGameLauncher(ExternalGameLauncherActivity instance,
      GameLauncher gameLauncher) {
    instance.gameLauncher = gameLauncher;
  }

  /**
   * The annotation string records the exact field written, which is how this setter is tied to
   * retrogradeDatabase.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity.retrogradeDatabase")
  public static void injectRetrogradeDatabase(ExternalGameLauncherActivity instance,
      RetrogradeDatabase retrogradeDatabase) {
    instance.retrogradeDatabase = retrogradeDatabase;
  }
}
