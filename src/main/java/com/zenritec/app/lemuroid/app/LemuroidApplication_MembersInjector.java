/*
 * Injects a LemuroidApplication's two DispatchingAndroidInjector fields from providers.
 * injectMembers resolves the general android injector first and sets it through
 * DaggerApplication's own members injector. It then resolves the worker injector and assigns it to
 * the workerInjector field via injectWorkerInjector.
 */
package com.zenritec.app.lemuroid.app;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplication_MembersInjector implements MembersInjector<LemuroidApplication> {
  /**
   * Both providers have the same raw type, so which field each one feeds depends only on the
   * argument order in create.
   */
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector> workerInjectorProvider;

  private LemuroidApplication_MembersInjector(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<DispatchingAndroidInjector> workerInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.workerInjectorProvider = workerInjectorProvider;
  }

  public static MembersInjector<LemuroidApplication> create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<DispatchingAndroidInjector> workerInjectorProvider) {
    return new LemuroidApplication_MembersInjector(androidInjectorProvider, workerInjectorProvider);
  }

  @Override
  public void injectMembers(LemuroidApplication instance) {
    // Each call resolves the providers again, so repeated injection assigns whatever they return
    // at that time.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectWorkerInjector(instance, workerInjectorProvider.get());
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.LemuroidApplication.workerInjector")
  public static void injectWorkerInjector(LemuroidApplication instance,
      DispatchingAndroidInjector workerInjector) {
    // Writes the field directly, so workerInjector must be accessible from this package.
    instance.workerInjector = workerInjector;
  }
}
