package com.zenritec.app.lemuroid.app.shared.game;

import com.zenritec.app.ui.MembersInjector;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.InjectedFieldSignature;
import com.zenritec.app.ui.AndroidInjector;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;

/**
 * Fills the injected fields of an ExternalGameLauncherActivity by assigning them directly. Those
 * fields must remain visible to this package under these exact names and types.
 */
@QualifierMetadata
@DaggerGenerated
public final class ExternalGameLauncherActivity_MembersInjector implements MembersInjector<ExternalGameLauncherActivity> {
  private final Provider2<AndroidInjector> androidInjectorProvider;

  private final Provider2<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider2<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider;

  private final Provider2<CoresSelection> coresSelectionProvider;

  private final Provider2<GameLauncher> gameLauncherProvider;

  private ExternalGameLauncherActivity_MembersInjector(
      Provider2<AndroidInjector> androidInjectorProvider,
      Provider2<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider2<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      Provider2<CoresSelection> coresSelectionProvider,
      Provider2<GameLauncher> gameLauncherProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.gameLaunchTaskHandlerProvider = gameLaunchTaskHandlerProvider;
    this.coresSelectionProvider = coresSelectionProvider;
    this.gameLauncherProvider = gameLauncherProvider;
  }

  @Override
  public void injectMembers(ExternalGameLauncherActivity instance) {
    // The inherited AndroidInjector field is set first through the parent class's injector, then
    // the four fields declared on this activity. Each provider is asked once per call.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRetrogradeDatabase(instance, retrogradeDatabaseProvider.get());
    injectGameLaunchTaskHandler(instance, gameLaunchTaskHandlerProvider.get());
    injectCoresSelection(instance, coresSelectionProvider.get());
    injectGameLauncher(instance, gameLauncherProvider.get());
  }

  /**
   * The constructor is private, so this factory method is the only entry point. It takes the same
   * five providers, in the constructor's order.
   */
  public static MembersInjector<ExternalGameLauncherActivity> create(
      Provider2<AndroidInjector> androidInjectorProvider,
      Provider2<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider2<GameLaunchTaskHandler> gameLaunchTaskHandlerProvider,
      Provider2<CoresSelection> coresSelectionProvider,
      Provider2<GameLauncher> gameLauncherProvider) {
    return new ExternalGameLauncherActivity_MembersInjector(androidInjectorProvider, retrogradeDatabaseProvider, gameLaunchTaskHandlerProvider, coresSelectionProvider, gameLauncherProvider);
  }

  /**
   * Each setter assigns one field with no checks, so a null passed here is stored as is.
   */
  @InjectedFieldSignature
  public static void injectCoresSelection(ExternalGameLauncherActivity instance,
      CoresSelection coresSelection) {
    instance.coresSelection = coresSelection;
  }

  @InjectedFieldSignature
  public static void injectGameLaunchTaskHandler(ExternalGameLauncherActivity instance,
      GameLaunchTaskHandler gameLaunchTaskHandler) {
    instance.gameLaunchTaskHandler = gameLaunchTaskHandler;
  }

  @InjectedFieldSignature
  public static void injectGameLauncher(ExternalGameLauncherActivity instance,
      GameLauncher gameLauncher) {
    instance.gameLauncher = gameLauncher;
  }

  @InjectedFieldSignature
  public static void injectRetrogradeDatabase(ExternalGameLauncherActivity instance,
      RetrogradeDatabase retrogradeDatabase) {
    instance.retrogradeDatabase = retrogradeDatabase;
  }
}
