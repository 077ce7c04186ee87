/*
 * Supplies a ShortcutsGenerator that the module companion builds from an Android Context and a
 * Retrofit instance. get() resolves the Context provider before the Retrofit provider and passes
 * both to the static shortcutsGenerator method; callers holding both instances can call that
 * method directly. Only a non-null generator is returned.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_ShortcutsGeneratorFactory implements Factory<ShortcutsGenerator> {
  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get() call; this factory keeps no Retrofit instance of its own.
   */
  private final Provider<Retrofit> retrofitProvider;

  private LemuroidApplicationModule_Companion_ShortcutsGeneratorFactory(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShortcutsGenerator get() {
    return shortcutsGenerator(contextProvider.get(), retrofitProvider.get());
  }

  public static LemuroidApplicationModule_Companion_ShortcutsGeneratorFactory create(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    return new LemuroidApplicationModule_Companion_ShortcutsGeneratorFactory(contextProvider, retrofitProvider);
  }

  public static ShortcutsGenerator shortcutsGenerator(Context context, Retrofit retrofit) {
    ShortcutsGenerator generator = LemuroidApplicationModule.Companion.shortcutsGenerator(context, retrofit);
    // A null generator from the companion ends in a NullPointerException here.
    Preconditions.checkNotNull(generator);
    return generator;
  }
}
