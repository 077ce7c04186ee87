/*
 * Fills RetrogradeActivity's injected androidInjector field. create stores a provider, and each
 * injectMembers call fetches an injector from it and hands it to the static injectAndroidInjector,
 * which assigns the field.
 */
package com.zenritec.app.lemuroid.lib.android;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RetrogradeActivity_MembersInjector implements MembersInjector<RetrogradeActivity> {
  private final Provider<AndroidInjector<Object>> androidInjectorProvider;

  private RetrogradeActivity_MembersInjector(Provider<AndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<RetrogradeActivity> create(
      Provider<AndroidInjector<Object>> androidInjectorProvider) {
    return new RetrogradeActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(RetrogradeActivity instance) {
    // The provider is asked on every call, so the provider decides whether injected activities
    // share one injector.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.lib.android.RetrogradeActivity.androidInjector")
  public static void injectAndroidInjector(RetrogradeActivity instance,
      AndroidInjector androidInjector) {
    // Writes the lateinit property's backing field, which Kotlin exposes with the property's
    // visibility.
    instance.androidInjector = androidInjector;
  }
}
