package com.zenritec.app.lemuroid.app.shared.storage.cache;

import com.zenritec.app.ui.MembersInjector;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.InjectedFieldSignature;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager;

@QualifierMetadata
@DaggerGenerated
public final class CacheCleanerWork_MembersInjector implements MembersInjector<CacheCleanerWork> {
  private final Provider2<SettingsManager> settingsManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private CacheCleanerWork_MembersInjector(Provider2<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<CacheCleanerWork> create(
      Provider2<SettingsManager> settingsManagerProvider) {
    return new CacheCleanerWork_MembersInjector(settingsManagerProvider);
  }

  @InjectedFieldSignature
  public static void injectSettingsManager(CacheCleanerWork instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  @Override
  public void injectMembers(CacheCleanerWork instance) {
    // The settings manager is fetched on each call, never cached by this injector.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }
}
