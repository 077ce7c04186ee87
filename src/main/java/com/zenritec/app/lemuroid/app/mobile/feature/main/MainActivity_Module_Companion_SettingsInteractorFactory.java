/*
 * Produces a SettingsInteractor by resolving the MainActivity and DirectoriesManager providers and
 * handing both to the companion-object method of MainActivity's module. get keeps no instance
 * between calls, so each call builds through that method again. A null result is rejected before
 * it is returned.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.main;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivity_Module_Companion_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  /**
   * The activity is passed into the module method, so the interactor is built from whichever
   * MainActivity this provider yields.
   */
  private final Provider<MainActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private MainActivity_Module_Companion_SettingsInteractorFactory(
      Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  public static MainActivity_Module_Companion_SettingsInteractorFactory create(
      Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new MainActivity_Module_Companion_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
  }

  /**
   * Usable without a factory instance. The result goes through Preconditions.g before it is returned.
   */
  public static SettingsInteractor settingsInteractor(MainActivity activity,
      DirectoriesManager directoriesManager) {
    // Passes the two values to the Companion's provider method in the order they were received.
    SettingsInteractor interactor = MainActivity.Module.Companion.settingsInteractor(activity, directoriesManager);
    // Raises NullPointerException on a null result, so a provider method returning null fails here
    // rather than later, where the value is used.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public SettingsInteractor get() {
    // The activity is resolved before directoriesManager, and each is resolved once per call.
    return settingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }
}
