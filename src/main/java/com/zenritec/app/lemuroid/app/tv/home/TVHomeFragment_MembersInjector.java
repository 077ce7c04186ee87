/*
 * Sets three fields on an existing TVHomeFragment: the database, the game interactor and the
 * save-sync manager. create keeps one provider for each. injectMembers draws one value from every
 * provider and passes it to the matching public static setter, which writes the field directly.
 * The setters do not depend on one another, so any one of them can be called alone with a value
 * already in hand.
 */
package com.zenritec.app.lemuroid.app.tv.home;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager;

@QualifierMetadata
@DaggerGenerated
public final class TVHomeFragment_MembersInjector implements MembersInjector<TVHomeFragment> {
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  /**
   * The save-sync provider is the dependency that sets this injector apart from the games and
   * favorites fragment injectors, which take only the first two.
   */
  private final Provider<SaveSyncManager> saveSyncManagerProvider;

  private TVHomeFragment_MembersInjector(Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider) {
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.gameInteractorProvider = gameInteractorProvider;
    this.saveSyncManagerProvider = saveSyncManagerProvider;
  }

  public static MembersInjector<TVHomeFragment> create(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider,
      Provider<SaveSyncManager> saveSyncManagerProvider) {
    // The order must follow the constructor: database, interactor, then save-sync. Each provider
    // type differs, so a mismatch does not compile.
    return new TVHomeFragment_MembersInjector(retrogradeDbProvider, gameInteractorProvider, saveSyncManagerProvider);
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment.gameInteractor")
  public static void injectGameInteractor(TVHomeFragment instance, GameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment.retrogradeDb")
  public static void injectRetrogradeDb(TVHomeFragment instance, RetrogradeDatabase retrogradeDb) {
    instance.retrogradeDb = retrogradeDb;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment.saveSyncManager")
  public static void injectSaveSyncManager(TVHomeFragment instance,
      SaveSyncManager saveSyncManager) {
    // Nothing is checked before the write. A null manager is stored, and a null fragment throws
    // NullPointerException.
    instance.saveSyncManager = saveSyncManager;
  }

  @Override
  public void injectMembers(TVHomeFragment instance) {
    // The database goes first, then the interactor, then the save-sync manager. Each get call
    // happens exactly once per injectMembers call.
    injectRetrogradeDb(instance, retrogradeDbProvider.get());
    injectGameInteractor(instance, gameInteractorProvider.get());
    injectSaveSyncManager(instance, saveSyncManagerProvider.get());
  }
}
