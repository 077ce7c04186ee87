/*
 * Sets the database and game interactor on a TVFavoritesFragment that was built elsewhere. create
 * captures one provider for each. injectMembers pulls one value from each provider and passes it
 * to the matching static setter, which assigns the fragment's field directly. The setters are
 * public and static, so code that already holds a value can set a single field without going
 * through a provider.
 */
package com.zenritec.app.lemuroid.app.tv.favorites;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;

@QualifierMetadata
@DaggerGenerated
public final class TVFavoritesFragment_MembersInjector
    implements MembersInjector<TVFavoritesFragment> {
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  private TVFavoritesFragment_MembersInjector(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<TVFavoritesFragment> create(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    // The argument order matches the constructor. Swapping the two providers would not compile,
    // because their generic types differ.
    return new TVFavoritesFragment_MembersInjector(retrogradeDbProvider, gameInteractorProvider);
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.favorites.TVFavoritesFragment.gameInteractor")
  public static void injectGameInteractor(
      TVFavoritesFragment instance, GameInteractor gameInteractor) {
    // The field must be accessible from this package for this assignment to compile. Nothing here
    // checks for null.
    instance.gameInteractor = gameInteractor;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.favorites.TVFavoritesFragment.retrogradeDb")
  public static void injectRetrogradeDb(
      TVFavoritesFragment instance, RetrogradeDatabase retrogradeDb) {
    instance.retrogradeDb = retrogradeDb;
  }

  @Override
  public void injectMembers(TVFavoritesFragment instance) {
    // The database is set first, then the interactor. Neither setter reads the other field, so the
    // order does not change what ends up stored.
    injectRetrogradeDb(instance, retrogradeDbProvider.get());
    injectGameInteractor(instance, gameInteractorProvider.get());
  }
}
