/*
 * Supplies SettingsInteractor instances to Dagger by passing the TV settings activity and a
 * DirectoriesManager to settingsInteractor on TVSettingsActivity.Module.Companion. Each get()
 * pulls both values from their providers and hands them to the static method. That method can also
 * be called directly when both objects are already at hand.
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
public final class TVSettingsActivity_Module_Companion_SettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final Provider<TVSettingsActivity> activityProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private TVSettingsActivity_Module_Companion_SettingsInteractorFactory(
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  @Override
  public SettingsInteractor get() {
    // Arguments are evaluated left to right, so the activity provider is asked before the
    // directories provider; if the first throws, the second is never called.
    return settingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }

  public static TVSettingsActivity_Module_Companion_SettingsInteractorFactory create(
      Provider<TVSettingsActivity> activityProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new TVSettingsActivity_Module_Companion_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor settingsInteractor(TVSettingsActivity activity,
      DirectoriesManager directoriesManager) {
    SettingsInteractor interactor = TVSettingsActivity.Module.Companion.settingsInteractor(activity, directoriesManager);
    // A null from the module method is turned into a NullPointerException here instead of being
    // handed to a consumer.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
