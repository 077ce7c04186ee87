package com.zenritec.app.lemuroid.app.mobile.feature.settings.bios;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.bios.BiosManager;

/**
 * Supplies BiosSettingsViewModel.Factory instances. Every get() builds a new Factory around
 * whatever BiosManager the provider returns at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BiosSettingsViewModel_Factory_Factory implements Factory<BiosSettingsViewModel.Factory> {
  private final Provider2<BiosManager> biosManagerProvider;

  private BiosSettingsViewModel_Factory_Factory(Provider2<BiosManager> biosManagerProvider) {
    this.biosManagerProvider = biosManagerProvider;
  }

  @Override
  public BiosSettingsViewModel.Factory get() {
    return newInstance(biosManagerProvider.get());
  }

  public static BiosSettingsViewModel_Factory_Factory create(
      Provider2<BiosManager> biosManagerProvider) {
    return new BiosSettingsViewModel_Factory_Factory(biosManagerProvider);
  }

  /**
   * Builds the Factory straight from a BiosManager, so callers that already hold one can skip the
   * provider.
   */
  public static BiosSettingsViewModel.Factory newInstance(BiosManager biosManager) {
    return new BiosSettingsViewModel.Factory(biosManager);
  }
}
