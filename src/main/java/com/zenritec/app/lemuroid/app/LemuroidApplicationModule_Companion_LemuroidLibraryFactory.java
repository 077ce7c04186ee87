package com.zenritec.app.lemuroid.app;

import com.zenritec.app.lemuroid.lib.bios.BiosManager;
import com.zenritec.app.lemuroid.lib.library.LemuroidLibrary;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import com.zenritec.app.lemuroid.lib.library.metadata.GameMetadataProvider;
import com.zenritec.app.lemuroid.lib.storage.StorageProviderRegistry;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.LazyProvider;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.Lazy2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;

/**
 * Supplies a LemuroidLibrary from the database, storage registry, metadata provider and BIOS
 * manager, built by LemuroidApplicationModule.Companion.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_LemuroidLibraryFactory implements Factory<LemuroidLibrary> {
  private final Provider2<RetrogradeDatabase> dbProvider;

  private final Provider2<StorageProviderRegistry> storageProviderRegistryProvider;

  private final Provider2<GameMetadataProvider> gameMetadataProvider;

  private final Provider2<BiosManager> biosManagerProvider;

  private LemuroidApplicationModule_Companion_LemuroidLibraryFactory(
      Provider2<RetrogradeDatabase> dbProvider,
      Provider2<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider2<GameMetadataProvider> gameMetadataProvider, Provider2<BiosManager> biosManagerProvider) {
    this.dbProvider = dbProvider;
    this.storageProviderRegistryProvider = storageProviderRegistryProvider;
    this.gameMetadataProvider = gameMetadataProvider;
    this.biosManagerProvider = biosManagerProvider;
  }

  /**
   * The database and BIOS manager are resolved on every call. The storage registry and metadata
   * provider are only wrapped with LazyProvider.lazy, and their get() is not called while the
   * library is built.
   */
  @Override
  public LemuroidLibrary get() {
    return lemuroidLibrary(dbProvider.get(), LazyProvider.lazy(storageProviderRegistryProvider), LazyProvider.lazy(gameMetadataProvider), biosManagerProvider.get());
  }

  public static LemuroidApplicationModule_Companion_LemuroidLibraryFactory create(
      Provider2<RetrogradeDatabase> dbProvider,
      Provider2<StorageProviderRegistry> storageProviderRegistryProvider,
      Provider2<GameMetadataProvider> gameMetadataProvider,
      Provider2<BiosManager> biosManagerProvider) {
    return new LemuroidApplicationModule_Companion_LemuroidLibraryFactory(dbProvider, storageProviderRegistryProvider, gameMetadataProvider, biosManagerProvider);
  }

  /**
   * Parameter order is database, lazy registry, lazy metadata provider, then BIOS manager.
   * Swapping the two Lazy2 arguments would still compile, because their type arguments differ only
   * in what they hold.
   */
  public static LemuroidLibrary lemuroidLibrary(RetrogradeDatabase db,
      Lazy2<StorageProviderRegistry> storageProviderRegistry,
      Lazy2<GameMetadataProvider> gameMetadataProvider, BiosManager biosManager) {
    LemuroidLibrary library = LemuroidApplicationModule.Companion.lemuroidLibrary(db, storageProviderRegistry, gameMetadataProvider, biosManager);
    // The module's result is checked for null before it is returned.
    Preconditions.checkNotNull(library);
    return library;
  }
}
