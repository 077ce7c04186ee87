package com.zenritec.app.lemuroid.app;

import com.zenritec.app.ui.FlowUtils;
import com.zenritec.app.ui.MembersInjector;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.InjectedFieldSignature;
import com.zenritec.app.ui.DispatchingAndroidInjector;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;

/**
 * Fills the injector fields of LemuroidApplication. Both providers have the same type, so swapping
 * them in create() compiles but crosses the two injectors.
 */
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplication_MembersInjector implements MembersInjector<LemuroidApplication> {
  private final Provider2<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider2<DispatchingAndroidInjector> workerInjectorProvider;

  private LemuroidApplication_MembersInjector(
      Provider2<DispatchingAndroidInjector> androidInjectorProvider,
      Provider2<DispatchingAndroidInjector> workerInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.workerInjectorProvider = workerInjectorProvider;
  }

  public static MembersInjector<LemuroidApplication> create(
      Provider2<DispatchingAndroidInjector> androidInjectorProvider,
      Provider2<DispatchingAndroidInjector> workerInjectorProvider) {
    return new LemuroidApplication_MembersInjector(androidInjectorProvider, workerInjectorProvider);
  }

  @Override
  public void injectMembers(LemuroidApplication instance) {
    // The Android injector is set before the worker injector. Both providers are resolved on every
    // injectMembers call.
    FlowUtils.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectWorkerInjector(instance, workerInjectorProvider.get());
  }

  @InjectedFieldSignature
  public static void injectWorkerInjector(LemuroidApplication instance,
      DispatchingAndroidInjector workerInjector) {
    // This is a direct field write, so workerInjector must stay visible to this package.
    instance.workerInjector = workerInjector;
  }
}
