/*
 * Supplies a LibretroDBManager by resolving a Context and letting
 * LemuroidApplicationModule.Companion construct it, with a null check before the result is
 * returned.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.lemuroid.metadata.libretrodb.db.LibretroDBManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_LibretroDBManagerFactory implements Factory<LibretroDBManager> {
  private final Provider<Context> contextProvider;

  /**
   * The constructor is private, so create() is the only way to obtain a factory instance.
   */
  private LemuroidApplicationModule_Companion_LibretroDBManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LibretroDBManager get() {
    // Nothing is cached here: each call resolves the context again and calls the module again.
    return libretroDBManager(contextProvider.get());
  }

  public static LemuroidApplicationModule_Companion_LibretroDBManagerFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidApplicationModule_Companion_LibretroDBManagerFactory(contextProvider);
  }

  public static LibretroDBManager libretroDBManager(Context context) {
    LibretroDBManager manager = LemuroidApplicationModule.Companion.libretroDBManager(context);
    // Throws NullPointerException if the module yields null instead of passing null to the caller.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
