/*
 * Supplies the RetrogradeDatabase built by LemuroidApplicationModule.Companion from a resolved
 * Context, with a null check on the result.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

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
public final class LemuroidApplicationModule_Companion_RetrogradeDbFactory implements Factory<RetrogradeDatabase> {
  /**
   * The single dependency, resolved anew on each get().
   */
  private final Provider<Context> contextProvider;

  private LemuroidApplicationModule_Companion_RetrogradeDbFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrogradeDatabase get() {
    // The factory holds no database instance; every call delegates to the module again.
    return retrogradeDb(contextProvider.get());
  }

  public static LemuroidApplicationModule_Companion_RetrogradeDbFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidApplicationModule_Companion_RetrogradeDbFactory(contextProvider);
  }

  public static RetrogradeDatabase retrogradeDb(Context context) {
    RetrogradeDatabase database = LemuroidApplicationModule.Companion.retrogradeDb(context);
    // NullPointerException is thrown if the module returns null, so no null database reaches its
    // users.
    Preconditions.checkNotNull(database);
    return database;
  }
}
