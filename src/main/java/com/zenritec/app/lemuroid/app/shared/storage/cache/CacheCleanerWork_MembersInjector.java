/*
 * Gives a CacheCleanerWork its settings manager. create wraps the provider, injectMembers reads
 * one value from it per call, and injectSettingsManager does the plain field assignment, which
 * callers can also use directly.
 */
package com.zenritec.app.lemuroid.app.shared.storage.cache;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager;

@QualifierMetadata
@DaggerGenerated
public final class CacheCleanerWork_MembersInjector implements MembersInjector<CacheCleanerWork> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private CacheCleanerWork_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<CacheCleanerWork> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new CacheCleanerWork_MembersInjector(settingsManagerProvider);
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.storage.cache.CacheCleanerWork.settingsManager")
  public static void injectSettingsManager(CacheCleanerWork instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  @Override
  public void injectMembers(CacheCleanerWork instance) {
    // Fetching at injection time means the worker gets whatever SettingsManager the provider
    // yields then, not one captured when this injector was built.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }
}
