/*
 * Sets RetrogradeComponentActivity's androidInjector field. create keeps a provider of
 * DispatchingAndroidInjector, and injectMembers fetches one from it on each call and passes it to
 * the static injectAndroidInjector, which assigns the field.
 */
package com.zenritec.app.lemuroid.lib.android;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RetrogradeComponentActivity_MembersInjector implements MembersInjector<RetrogradeComponentActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private RetrogradeComponentActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<RetrogradeComponentActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new RetrogradeComponentActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(RetrogradeComponentActivity instance) {
    // get() runs once per injection, so the provider decides whether each activity receives the
    // same injector or a new one.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.lib.android.RetrogradeComponentActivity.androidInjector")
  public static void injectAndroidInjector(RetrogradeComponentActivity instance,
      DispatchingAndroidInjector androidInjector) {
    // A direct write to the lateinit property's backing field, which Kotlin exposes with the
    // property's visibility, so this class in the same package can assign it.
    instance.androidInjector = androidInjector;
  }
}
