package com.zenritec.app.lemuroid.app.mobile.feature.main;

import com.zenritec.app.ui.co3;
import com.zenritec.app.ui.p19;
import com.zenritec.app.ui.su9;
import com.zenritec.app.ui.w85;
import com.zenritec.app.ui.x49;
import com.zenritec.app.ui.y82;
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

/**
 * Twin of the Companion settings factory, but it calls MainActivity.Module.settingsInteractor.
 * Each get() builds a new SettingsInteractor.
 */
@su9
@x49
@y82
public final class MainActivity_Module_SettingsInteractorFactory implements co3<SettingsInteractor> {
  private final p19<MainActivity> activityProvider;

  private final p19<DirectoriesManager> directoriesManagerProvider;

  private MainActivity_Module_SettingsInteractorFactory(p19<MainActivity> activityProvider,
      p19<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  public static MainActivity_Module_SettingsInteractorFactory create(
      p19<MainActivity> activityProvider,
      p19<DirectoriesManager> directoriesManagerProvider) {
    return new MainActivity_Module_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
  }

  public static SettingsInteractor settingsInteractor(MainActivity activity,
      DirectoriesManager directoriesManager) {
    // The result passes through w85.g before being returned, as in the Companion variant.
    SettingsInteractor interactor = MainActivity.Module.settingsInteractor(activity, directoriesManager);
    w85.g(interactor);
    return interactor;
  }

  @Override
  public SettingsInteractor get() {
    return settingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }
}
