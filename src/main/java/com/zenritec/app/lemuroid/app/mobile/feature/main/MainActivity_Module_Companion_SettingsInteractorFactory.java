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
 * Builds a SettingsInteractor through MainActivity.Module.Companion.settingsInteractor from the
 * activity and a DirectoriesManager. Nothing is kept between get() calls.
 */
@su9
@x49
@y82
public final class MainActivity_Module_Companion_SettingsInteractorFactory implements co3<SettingsInteractor> {
  private final p19<MainActivity> activityProvider;

  private final p19<DirectoriesManager> directoriesManagerProvider;

  private MainActivity_Module_Companion_SettingsInteractorFactory(
      p19<MainActivity> activityProvider,
      p19<DirectoriesManager> directoriesManagerProvider) {
    this.activityProvider = activityProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  public static MainActivity_Module_Companion_SettingsInteractorFactory create(
      p19<MainActivity> activityProvider,
      p19<DirectoriesManager> directoriesManagerProvider) {
    return new MainActivity_Module_Companion_SettingsInteractorFactory(activityProvider, directoriesManagerProvider);
  }

  /**
   * Usable without a factory instance. The result goes through w85.g before it is returned.
   */
  public static SettingsInteractor settingsInteractor(MainActivity activity,
      DirectoriesManager directoriesManager) {
    SettingsInteractor interactor = MainActivity.Module.Companion.settingsInteractor(activity, directoriesManager);
    w85.g(interactor);
    return interactor;
  }

  @Override
  public SettingsInteractor get() {
    return settingsInteractor(activityProvider.get(), directoriesManagerProvider.get());
  }
}
