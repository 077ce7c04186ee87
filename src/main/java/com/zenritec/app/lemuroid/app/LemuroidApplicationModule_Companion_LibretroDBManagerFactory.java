package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.metadata.libretrodb.db.LibretroDBManager;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Preconditions;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;

/**
 * Supplies a LibretroDBManager that LemuroidApplicationModule.Companion builds from the context
 * alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_LibretroDBManagerFactory implements Factory<LibretroDBManager> {
  private final Provider2<Context> contextProvider;

  private LemuroidApplicationModule_Companion_LibretroDBManagerFactory(
      Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks the module for a new manager. Any reuse depends on whoever holds this factory.
   */
  @Override
  public LibretroDBManager get() {
    return libretroDBManager(contextProvider.get());
  }

  public static LemuroidApplicationModule_Companion_LibretroDBManagerFactory create(
      Provider2<Context> contextProvider) {
    return new LemuroidApplicationModule_Companion_LibretroDBManagerFactory(contextProvider);
  }

  public static LibretroDBManager libretroDBManager(Context context) {
    LibretroDBManager manager = LemuroidApplicationModule.Companion.libretroDBManager(context);
    // A null from the module method is checked here rather than passed on.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
