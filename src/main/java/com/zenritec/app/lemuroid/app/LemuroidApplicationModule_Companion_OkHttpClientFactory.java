/*
 * Supplies an OkHttpClient built by LemuroidApplicationModule.Companion from a resolved Context,
 * rejecting a null client.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private LemuroidApplicationModule_Companion_OkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // No client is cached by this factory; every call goes back to the module with a freshly
    // resolved context.
    return okHttpClient(contextProvider.get());
  }

  public static LemuroidApplicationModule_Companion_OkHttpClientFactory create(
      Provider<Context> contextProvider) {
    return new LemuroidApplicationModule_Companion_OkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient okHttpClient(Context context) {
    OkHttpClient client = LemuroidApplicationModule.Companion.okHttpClient(context);
    // A null client from the module becomes a NullPointerException here.
    Preconditions.checkNotNull(client);
    return client;
  }
}
