/*
 * Fills the three injectable fields of a CoreUpdateWork object: the database, the core updater and
 * the cores selection. create stores three providers, and injectMembers asks each one for a value
 * and writes it through the matching static inject method, in the order database, updater,
 * selection. The static inject methods can also be called alone to set one field without any
 * provider. Nothing is cached in this class, so every injectMembers call runs get() on each
 * provider again, and the providers' own scoping decides whether instances are shared.
 */
package com.zenritec.app.lemuroid.app.shared.library;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.core.CoreUpdater;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;

@QualifierMetadata
@DaggerGenerated
public final class CoreUpdateWork_MembersInjector implements MembersInjector<CoreUpdateWork> {
  private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;

  private final Provider<CoreUpdater> coreUpdaterProvider;

  private final Provider<CoresSelection> coresSelectionProvider;

  /**
   * The constructor is private, so instances come only from create; the providers are kept as
   * given with no null check, so a null provider only fails when injectMembers calls get() on it.
   */
  private CoreUpdateWork_MembersInjector(Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<CoreUpdater> coreUpdaterProvider,
      Provider<CoresSelection> coresSelectionProvider) {
    this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
    this.coreUpdaterProvider = coreUpdaterProvider;
    this.coresSelectionProvider = coresSelectionProvider;
  }

  public static MembersInjector<CoreUpdateWork> create(
      Provider<RetrogradeDatabase> retrogradeDatabaseProvider,
      Provider<CoreUpdater> coreUpdaterProvider,
      Provider<CoresSelection> coresSelectionProvider) {
    return new CoreUpdateWork_MembersInjector(retrogradeDatabaseProvider, coreUpdaterProvider, coresSelectionProvider);
  }

  /**
   * Writes the field directly, so CoreUpdateWork must keep coreUpdater visible to this package;
   * the annotation string names the field this method sets.
   */
  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.library.CoreUpdateWork.coreUpdater")
  public static void injectCoreUpdater(CoreUpdateWork instance, CoreUpdater coreUpdater) {
    instance.coreUpdater = coreUpdater;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.library.CoreUpdateWork.coresSelection")
  public static void injectCoresSelection(CoreUpdateWork instance, CoresSelection coresSelection) {
    instance.coresSelection = coresSelection;
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.shared.library.CoreUpdateWork.retrogradeDatabase")
  public static void injectRetrogradeDatabase(CoreUpdateWork instance,
      RetrogradeDatabase retrogradeDatabase) {
    instance.retrogradeDatabase = retrogradeDatabase;
  }

  @Override
  public void injectMembers(CoreUpdateWork instance) {
    // Each get() runs here at injection time, and a provider that throws leaves the later fields
    // unassigned.
    injectRetrogradeDatabase(instance, retrogradeDatabaseProvider.get());
    injectCoreUpdater(instance, coreUpdaterProvider.get());
    injectCoresSelection(instance, coresSelectionProvider.get());
  }
}
