/*
 * Supplies BiosSettingsViewModel.Factory objects to the Dagger graph. create stores a BiosManager
 * provider, and each get call pulls a BiosManager from it and passes it to newInstance, which
 * builds a new Factory.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.settings.bios;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.bios.BiosManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BiosSettingsViewModel_Factory_Factory implements Factory<BiosSettingsViewModel.Factory> {
  private final Provider<BiosManager> biosManagerProvider;

  private BiosSettingsViewModel_Factory_Factory(Provider<BiosManager> biosManagerProvider) {
    this.biosManagerProvider = biosManagerProvider;
  }

  @Override
  public BiosSettingsViewModel.Factory get() {
    return newInstance(biosManagerProvider.get());
  }

  public static BiosSettingsViewModel_Factory_Factory create(
      Provider<BiosManager> biosManagerProvider) {
    return new BiosSettingsViewModel_Factory_Factory(biosManagerProvider);
  }

  /**
   * Static, so a caller that already holds a BiosManager can build the Factory without any
   * provider; get goes through this same method.
   */
  public static BiosSettingsViewModel.Factory newInstance(BiosManager biosManager) {
    return new BiosSettingsViewModel.Factory(biosManager);
  }
}
