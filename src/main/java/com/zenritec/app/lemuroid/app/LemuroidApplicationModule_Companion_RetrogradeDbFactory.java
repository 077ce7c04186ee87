package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;

/**
 * Supplies the RetrogradeDatabase built by LemuroidApplicationModule.Companion from a context.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_RetrogradeDbFactory implements Factory<RetrogradeDatabase> {
  private final Provider2<Context> contextProvider;

  private LemuroidApplicationModule_Companion_RetrogradeDbFactory(
      Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call requests a database from the module. Nothing here keeps one instance across calls.
   */
  @Override
  public RetrogradeDatabase get() {
    return retrogradeDb(contextProvider.get());
  }

  public static LemuroidApplicationModule_Companion_RetrogradeDbFactory create(
      Provider2<Context> contextProvider) {
    return new LemuroidApplicationModule_Companion_RetrogradeDbFactory(contextProvider);
  }

  public static RetrogradeDatabase retrogradeDb(Context context) {
    RetrogradeDatabase database = LemuroidApplicationModule.Companion.retrogradeDb(context);
    // A null database from the module method is checked before it is returned.
    Preconditions.checkNotNull(database);
    return database;
  }
}
