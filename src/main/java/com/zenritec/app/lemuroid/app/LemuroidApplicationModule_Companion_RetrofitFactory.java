/*
 * Supplies a Retrofit built by LemuroidApplicationModule.Companion around an OkHttpClient resolved
 * from the injected provider, and rejects a null result.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import okhttp3.OkHttpClient;

/**
 * Supplies a Retrofit from com.zenritec.app.ui, built by LemuroidApplicationModule.Companion
 * around an OkHttpClient.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_RetrofitFactory implements Factory<Retrofit> {
  /**
   * Resolved on every get(); whether the same client comes back each time depends on that
   * provider, not on this factory.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private LemuroidApplicationModule_Companion_RetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // A failure while resolving the client propagates before the module method is called.
    return retrofit(okHttpClientProvider.get());
  }

  public static LemuroidApplicationModule_Companion_RetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new LemuroidApplicationModule_Companion_RetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit retrofit(OkHttpClient okHttpClient) {
    Retrofit retrofit = LemuroidApplicationModule.Companion.retrofit(okHttpClient);
    // A null Retrofit from the module is turned into a NullPointerException here.
    Preconditions.checkNotNull(retrofit);
    return retrofit;
  }
}
