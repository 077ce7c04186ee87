/*
 * Sets the single lemuroidLibrary field of a LibraryIndexWork from a provider held since create.
 * injectMembers takes one value from the provider on each call and passes it to
 * injectLemuroidLibrary. That method can also be called directly to assign a library without a
 * provider.
 */
package com.zenritec.app.lemuroid.app.shared.library;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.library.LemuroidLibrary;

@QualifierMetadata
@DaggerGenerated
public final class LibraryIndexWork_MembersInjector implements MembersInjector<LibraryIndexWork> {
  private final Provider<LemuroidLibrary> lemuroidLibraryProvider;

  private LibraryIndexWork_MembersInjector(Provider<LemuroidLibrary> lemuroidLibraryProvider) {
    this.lemuroidLibraryProvider = lemuroidLibraryProvider;
  }

  public static MembersInjector<LibraryIndexWork> create(
      Provider<LemuroidLibrary> lemuroidLibraryProvider) {
    return new LibraryIndexWork_MembersInjector(lemuroidLibraryProvider);
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.library.LibraryIndexWork.lemuroidLibrary")
  public static void injectLemuroidLibrary(LibraryIndexWork instance,
      LemuroidLibrary lemuroidLibrary) {
    instance.lemuroidLibrary = lemuroidLibrary;
  }

  @Override
  public void injectMembers(LibraryIndexWork instance) {
    // The provider is queried on every injection rather than at construction, so the library is
    // resolved only when a worker instance is injected.
    injectLemuroidLibrary(instance, lemuroidLibraryProvider.get());
  }
}
