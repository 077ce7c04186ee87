/*
 * Sets the database and game interactor on an existing TVGamesFragment. The two providers given to
 * create are kept for the life of the injector. Each injectMembers call fetches a value from both
 * and stores them through the public static setters, which other code may also call to set one
 * field on its own.
 */
package com.zenritec.app.lemuroid.app.tv.games;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;

@QualifierMetadata
@DaggerGenerated
public final class TVGamesFragment_MembersInjector implements MembersInjector<TVGamesFragment> {
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  /**
   * The constructor is private, so create is the only way to build the injector.
   */
  private TVGamesFragment_MembersInjector(Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<TVGamesFragment> create(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    return new TVGamesFragment_MembersInjector(retrogradeDbProvider, gameInteractorProvider);
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.games.TVGamesFragment.gameInteractor")
  public static void injectGameInteractor(TVGamesFragment instance,
      GameInteractor gameInteractor) {
    // A plain assignment: a null interactor is kept as null, and a null fragment raises
    // NullPointerException.
    instance.gameInteractor = gameInteractor;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.games.TVGamesFragment.retrogradeDb")
  public static void injectRetrogradeDb(TVGamesFragment instance, RetrogradeDatabase retrogradeDb) {
    instance.retrogradeDb = retrogradeDb;
  }

  @Override
  public void injectMembers(TVGamesFragment instance) {
    // Each provider is queried once per call. Whether two fragments end up sharing a database
    // object depends on how that provider is bound.
    injectRetrogradeDb(instance, retrogradeDbProvider.get());
    injectGameInteractor(instance, gameInteractorProvider.get());
  }
}
