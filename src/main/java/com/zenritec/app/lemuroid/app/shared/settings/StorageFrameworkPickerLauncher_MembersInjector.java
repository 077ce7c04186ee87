package com.zenritec.app.lemuroid.app.shared.settings;

import com.zenritec.app.ui.MembersInjector;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.InjectedFieldSignature;
import com.zenritec.app.ui.DispatchingAndroidInjector;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@QualifierMetadata
@DaggerGenerated
public final class StorageFrameworkPickerLauncher_MembersInjector implements MembersInjector<StorageFrameworkPickerLauncher> {
  /**
   * Has no inject method here; it only feeds the inherited injector field set in injectMembers.
   */
  private final Provider2<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider2<DirectoriesManager> directoriesManagerProvider;

  private StorageFrameworkPickerLauncher_MembersInjector(
      Provider2<DispatchingAndroidInjector> androidInjectorProvider,
      Provider2<DirectoriesManager> directoriesManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  public static MembersInjector<StorageFrameworkPickerLauncher> create(
      Provider2<DispatchingAndroidInjector> androidInjectorProvider,
      Provider2<DirectoriesManager> directoriesManagerProvider) {
    return new StorageFrameworkPickerLauncher_MembersInjector(androidInjectorProvider, directoriesManagerProvider);
  }

  @InjectedFieldSignature
  public static void injectDirectoriesManager(StorageFrameworkPickerLauncher instance,
      DirectoriesManager directoriesManager) {
    instance.directoriesManager = directoriesManager;
  }

  @Override
  public void injectMembers(StorageFrameworkPickerLauncher instance) {
    // This field is not set by a method of this class but by the static setter of
    // RetrogradeActivity_MembersInjector, so the launcher must remain a type that setter accepts.
    // It runs before directoriesManager is set.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDirectoriesManager(instance, directoriesManagerProvider.get());
  }
}
