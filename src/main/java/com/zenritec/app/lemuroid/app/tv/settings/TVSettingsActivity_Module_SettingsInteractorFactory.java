/*
 * Supplies SettingsInteractor instances to Dagger through the static settingsInteractor on
 * TVSettingsActivity.Module, not its Companion. create records the activity and DirectoriesManager
 * providers. get() reads both and forwards them to the static method, which runs the module and
 * checks its result before returning it.
 */
package com.zenritec.app.lemuroid.app.tv.settings;

import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TVSettingsActivity_Module_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  /**
   * Holds only the provider; the activity itself is requested on each get() and is never stored in
   * this factory.
   */
  private final Provider<TVSettingsActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private TVSettingsActivity_Module_SettingsInteractorFactory(
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SettingsInteractor get() {
    return settingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }

  public static TVSettingsActivity_Module_SettingsInteractorFactory create(
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new TVSettingsActivity_Module_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor settingsInteractor(TVSettingsActivity activity,
      DirectoriesManager directoriesManager) {
    SettingsInteractor interactor = TVSettingsActivity.Module.settingsInteractor(activity, directoriesManager);
    // Throws NullPointerException when the module yields null, so callers of get() only ever
    // receive a non-null interactor.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
