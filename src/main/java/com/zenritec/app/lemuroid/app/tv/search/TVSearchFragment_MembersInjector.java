/*
 * Fills the two injected fields of a TVSearchFragment, its database and its game interactor, from
 * Dagger providers. create stores the two providers. Each injectMembers call asks each provider
 * for one value and passes it to a static setter that writes the field directly, so both fields
 * must be visible within this package.
 */
package com.zenritec.app.lemuroid.app.tv.search;

import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TVSearchFragment_MembersInjector implements MembersInjector<TVSearchFragment> {
  private final Provider<RetrogradeDatabase> retrogradeDbProvider;

  private final Provider<GameInteractor> gameInteractorProvider;

  private TVSearchFragment_MembersInjector(Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    this.retrogradeDbProvider = retrogradeDbProvider;
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<TVSearchFragment> create(
      Provider<RetrogradeDatabase> retrogradeDbProvider,
      Provider<GameInteractor> gameInteractorProvider) {
    return new TVSearchFragment_MembersInjector(retrogradeDbProvider, gameInteractorProvider);
  }

  @Override
  public void injectMembers(TVSearchFragment instance) {
    // The database is fetched and written before the interactor; if a provider's get() throws, any
    // field already set stays set.
    injectRetrogradeDb(instance, retrogradeDbProvider.get());
    injectGameInteractor(instance, gameInteractorProvider.get());
  }

  /**
   * Static, so a value can be written without going through any provider; it is stored as given,
   * with no null check.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.search.TVSearchFragment.retrogradeDb")
  public static void injectRetrogradeDb(TVSearchFragment instance, RetrogradeDatabase retrogradeDb) {
    instance.retrogradeDb = retrogradeDb;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.search.TVSearchFragment.gameInteractor")
  public static void injectGameInteractor(TVSearchFragment instance, GameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }
}
