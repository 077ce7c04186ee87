package com.zenritec.app.lemuroid.app;

import com.zenritec.app.lemuroid.lib.bios.BiosManager;
import com.zenritec.app.lemuroid.lib.library.LemuroidLibrary;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import com.zenritec.app.lemuroid.lib.library.metadata.GameMetadataProvider;
import com.zenritec.app.lemuroid.lib.storage.StorageProviderRegistry;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.Lazy;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * Supplies a LemuroidLibrary from the database, storage registry, metadata provider and BIOS
 * manager, built by LemuroidApplicationModule.Companion.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_LemuroidLibraryFactory implements Factory<LemuroidLibrary> {
  private final Provider<RetrogradeDatabase> dbProvider;

  private final Provider<StorageProviderRegistry> storageProviderRegistryProvider;

  private final Provider<GameMetadataProvider> gameMetadataProvider;

  private final Provider<BiosManager> biosManagerProvider;

  private LemuroidApplicationModule_Companion_LemuroidLibraryFactory(
      Provider<RetrogradeDatabase> dbProvider,
      Provider<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider<GameMetadataProvider> gameMetadataProvider, Provider<BiosManager> biosManagerProvider) {
    this.dbProvider = dbProvider;
    this.storageProviderRegistryProvider = storageProviderRegistryProvider;
    this.gameMetadataProvider = gameMetadataProvider;
    this.biosManagerProvider = biosManagerProvider;
  }

  /**
   * The database and BIOS manager are resolved on every call. The storage registry and metadata
   * provider are only wrapped with DoubleCheck.lazy, and their get() is not called while the
   * library is built.
   */
  @Override
  public LemuroidLibrary get() {
    return lemuroidLibrary(dbProvider.get(), DoubleCheck.lazy(storageProviderRegistryProvider), DoubleCheck.lazy(gameMetadataProvider), biosManagerProvider.get());
  }

  public static LemuroidApplicationModule_Companion_LemuroidLibraryFactory create(
      Provider<RetrogradeDatabase> dbProvider,
      Provider<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider<GameMetadataProvider> gameMetadataProvider,
      Provider<BiosManager> biosManagerProvider) {
    return new LemuroidApplicationModule_Companion_LemuroidLibraryFactory(dbProvider, storageProviderRegistryProvider, gameMetadataProvider, biosManagerProvider);
  }

  /**
   * Parameter order is database, lazy registry, lazy metadata provider, then BIOS manager.
   * Swapping the two Lazy arguments would still compile, because their type arguments differ only
   * in what they hold.
   */
  public static LemuroidLibrary lemuroidLibrary(RetrogradeDatabase db,
      Lazy<StorageProviderRegistry> storageProviderRegistry,
      Lazy<GameMetadataProvider> gameMetadataProvider, BiosManager biosManager) {
    LemuroidLibrary library = LemuroidApplicationModule.Companion.lemuroidLibrary(db, storageProviderRegistry, gameMetadataProvider, biosManager);
    // The module's result is checked for null before it is returned.
    Preconditions.checkNotNull(library);
    return library;
  }
}
