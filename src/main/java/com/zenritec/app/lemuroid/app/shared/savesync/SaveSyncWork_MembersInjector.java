package com.zenritec.app.lemuroid.app.shared.savesync;

import com.zenritec.app.ui.MembersInjector;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.InjectedFieldSignature;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager;

@QualifierMetadata
@DaggerGenerated
public final class SaveSyncWork_MembersInjector implements MembersInjector<SaveSyncWork> {
  private final Provider2<SaveSyncManager> saveSyncManagerProvider;

  private final Provider2<SettingsManager> settingsManagerProvider;

  /**
   * Only reachable through create; both providers are stored as given, with no null check.
   */
  private SaveSyncWork_MembersInjector(Provider2<SaveSyncManager> saveSyncManagerProvider,
      Provider2<SettingsManager> settingsManagerProvider) {
    this.saveSyncManagerProvider = saveSyncManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SaveSyncWork> create(
      Provider2<SaveSyncManager> saveSyncManagerProvider,
      Provider2<SettingsManager> settingsManagerProvider) {
    return new SaveSyncWork_MembersInjector(saveSyncManagerProvider, settingsManagerProvider);
  }

  @InjectedFieldSignature
  public static void injectSaveSyncManager(SaveSyncWork instance,
      SaveSyncManager saveSyncManager) {
    // Direct field write, so saveSyncManager must not become private in SaveSyncWork.
    instance.saveSyncManager = saveSyncManager;
  }

  @InjectedFieldSignature
  public static void injectSettingsManager(SaveSyncWork instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  @Override
  public void injectMembers(SaveSyncWork instance) {
    // The save sync manager is set before the settings manager; if either get() throws, the
    // instance is left partly injected.
    injectSaveSyncManager(instance, saveSyncManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }
}
