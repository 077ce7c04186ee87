/*
 * Supplies a GameLaunchTaskHandler built by LemuroidApplicationModule.Companion from a resolved
 * RetrogradeDatabase. The database is the only dependency, and a null handler is rejected before
 * return.
 */
package com.zenritec.app.lemuroid.app;

import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_PostGameHandlerFactory implements Factory<GameLaunchTaskHandler> {
  /**
   * Its get() is called once per get() on this factory, so the database is resolved each time a
   * handler is requested.
   */
  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private LemuroidApplicationModule_Companion_PostGameHandlerFactory(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider) {
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
  }

  @Override
  public GameLaunchTaskHandler get() {
    // If resolving the database throws, the module method is not called and the exception
    // propagates from here.
    return postGameHandler(retrogradeDatabaseProvider.get());
  }

  public static LemuroidApplicationModule_Companion_PostGameHandlerFactory create(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider) {
    return new LemuroidApplicationModule_Companion_PostGameHandlerFactory(retrogradeDatabaseProvider);
  }

  public static GameLaunchTaskHandler postGameHandler(RetrogradeDatabase retrogradeDatabase) {
    GameLaunchTaskHandler handler = LemuroidApplicationModule.Companion.postGameHandler(retrogradeDatabase);
    // Preconditions.checkNotNull throws NullPointerException on a null handler, so callers can
    // rely on a non-null result.
    Preconditions.checkNotNull(handler);
    return handler;
  }
}
