/*
 * Builds SettingsInteractor values through the provider method declared directly on
 * MainActivity.Module. It takes the activity and a DirectoriesManager from two stored providers.
 * It behaves like the companion settings factory except for which method it calls, and it too
 * rejects a null result.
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
public final class MainActivity_Module_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  /**
   * The activity is passed into the module method together with the directories manager.
   */
  private final Provider<MainActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private MainActivity_Module_SettingsInteractorFactory(Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  public static MainActivity_Module_SettingsInteractorFactory create(
      Provider<MainActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new MainActivity_Module_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor settingsInteractor(MainActivity activity,
      DirectoriesManager directoriesManager) {
    // The result passes through Preconditions.g before being returned, as in the Companion variant.
    SettingsInteractor interactor = MainActivity.Module.settingsInteractor(activity, directoriesManager);
    // Throws NullPointerException if the module method returned null, so get never returns null.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public SettingsInteractor get() {
    // Both providers are resolved on every call, the activity first, and no result is kept for
    // later calls.
    return settingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }
}
