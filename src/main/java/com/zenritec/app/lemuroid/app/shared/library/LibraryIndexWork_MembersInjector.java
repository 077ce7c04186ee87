package com.zenritec.app.lemuroid.app.shared.library;

import com.zenritec.app.ui.MembersInjector;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.InjectedFieldSignature;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.library.LemuroidLibrary;

@QualifierMetadata
@DaggerGenerated
public final class LibraryIndexWork_MembersInjector implements MembersInjector<LibraryIndexWork> {
  private final Provider2<LemuroidLibrary> lemuroidLibraryProvider;

  /**
   * Private, so create is the only way to obtain an injector.
   */
  private LibraryIndexWork_MembersInjector(Provider2<LemuroidLibrary> lemuroidLibraryProvider) {
    this.lemuroidLibraryProvider = lemuroidLibraryProvider;
  }

  public static MembersInjector<LibraryIndexWork> create(
      Provider2<LemuroidLibrary> lemuroidLibraryProvider) {
    return new LibraryIndexWork_MembersInjector(lemuroidLibraryProvider);
  }

  @InjectedFieldSignature
  public static void injectLemuroidLibrary(LibraryIndexWork instance,
      LemuroidLibrary lemuroidLibrary) {
    instance.lemuroidLibrary = lemuroidLibrary;
  }

  @Override
  public void injectMembers(LibraryIndexWork instance) {
    // get() is called on every injectMembers call, so each instance receives whatever the provider
    // returns at that moment.
    injectLemuroidLibrary(instance, lemuroidLibraryProvider.get());
  }
}
