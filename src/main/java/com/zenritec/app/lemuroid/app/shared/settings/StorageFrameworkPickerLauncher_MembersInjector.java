/*
 * Supplies the two dependencies of a StorageFrameworkPickerLauncher: the dispatching Android
 * injector and the directories manager. The injector field is not written by this class but
 * through RetrogradeActivity_MembersInjector.injectAndroidInjector, so it is set the same way as
 * for that activity type. directoriesManager is assigned by this class's own static method.
 * injectMembers calls get() on both stored providers each time it runs.
 */
package com.zenritec.app.lemuroid.app.shared.settings;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@QualifierMetadata
@DaggerGenerated
public final class StorageFrameworkPickerLauncher_MembersInjector implements MembersInjector<StorageFrameworkPickerLauncher> {
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider<DirectoriesManager> directoriesManagerProvider;

  private StorageFrameworkPickerLauncher_MembersInjector(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.directoriesManagerProvider = directoriesManagerProvider;
  }

  public static MembersInjector<StorageFrameworkPickerLauncher> create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<DirectoriesManager> directoriesManagerProvider) {
    return new StorageFrameworkPickerLauncher_MembersInjector(androidInjectorProvider, directoriesManagerProvider);
  }

  /**
   * Direct field write; the annotation string names the field it targets, and no null check is
   * made on the value.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher.directoriesManager")
  public static void injectDirectoriesManager(StorageFrameworkPickerLauncher instance,
      DirectoriesManager directoriesManager) {
    instance.directoriesManager = directoriesManager;
  }

  @Override
  public void injectMembers(StorageFrameworkPickerLauncher instance) {
    // The Android injector is set before directoriesManager; if the first provider throws, the
    // second field stays unset.
    RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDirectoriesManager(instance, directoriesManagerProvider.get());
  }
}
