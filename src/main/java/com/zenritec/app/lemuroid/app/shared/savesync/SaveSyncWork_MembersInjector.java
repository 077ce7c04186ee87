/*
 * Fills the save-sync manager and settings manager fields of a SaveSyncWork. The two providers
 * passed to create are stored, and injectMembers pulls one value from each and assigns it through
 * the static inject methods, save-sync manager first, then settings manager. Those static methods
 * write the fields directly and can be used on their own, without going through the providers.
 */
package com.zenritec.app.lemuroid.app.shared.savesync;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager;

@QualifierMetadata
@DaggerGenerated
public final class SaveSyncWork_MembersInjector implements MembersInjector<SaveSyncWork> {
  private final Provider<SaveSyncManager> saveSyncManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private SaveSyncWork_MembersInjector(Provider<SaveSyncManager> saveSyncManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.saveSyncManagerProvider = saveSyncManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SaveSyncWork> create(
      Provider<SaveSyncManager> saveSyncManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SaveSyncWork_MembersInjector(saveSyncManagerProvider, settingsManagerProvider);
  }

  /**
   * Assigns the field with no check, so passing null leaves the worker with a null
   * saveSyncManager.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.savesync.SaveSyncWork.saveSyncManager")
  public static void injectSaveSyncManager(SaveSyncWork instance,
      SaveSyncManager saveSyncManager) {
    instance.saveSyncManager = saveSyncManager;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.savesync.SaveSyncWork.settingsManager")
  public static void injectSettingsManager(SaveSyncWork instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  @Override
  public void injectMembers(SaveSyncWork instance) {
    // Each provider's get() runs once per call, save-sync first; a provider that throws here stops
    // the method before settingsManager is assigned.
    injectSaveSyncManager(instance, saveSyncManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }
}
