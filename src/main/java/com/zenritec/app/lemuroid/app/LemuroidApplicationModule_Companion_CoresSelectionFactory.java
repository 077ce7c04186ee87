/*
 * Supplies CoresSelection objects from SharedPreferences and a DesmumeMigrationHandler. The two
 * dependencies are handled differently: get() wraps the preferences provider in DoubleCheck.lazy
 * without calling it, but resolves the migration handler provider at once. Both then go to the
 * static coresSelection, which forwards to LemuroidApplicationModule.Companion.coresSelection and
 * throws NullPointerException on a null result.
 */
package com.zenritec.app.lemuroid.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.Lazy;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_CoresSelectionFactory implements Factory<CoresSelection> {
    private final Provider<DesmumeMigrationHandler> desmumeMigrationHandlerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The constructor and create() take the preferences provider first and the migration handler
     * second, the reverse of the field declarations, so callers must follow the parameter order.
     */
    private LemuroidApplicationModule_Companion_CoresSelectionFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<DesmumeMigrationHandler> desmumeMigrationHandlerProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.desmumeMigrationHandlerProvider = desmumeMigrationHandlerProvider;
    }

    /**
     * The preferences arrive as a Lazy, while the migration handler is passed already resolved.
     */
    public static CoresSelection coresSelection(Lazy<SharedPreferences> sharedPreferences, DesmumeMigrationHandler desmumeMigrationHandler) {
        CoresSelection selection = LemuroidApplicationModule.Companion.coresSelection(sharedPreferences, desmumeMigrationHandler);
        Preconditions.checkNotNull(selection);
        return selection;
    }

    public static LemuroidApplicationModule_Companion_CoresSelectionFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<DesmumeMigrationHandler> desmumeMigrationHandlerProvider) {
        return new LemuroidApplicationModule_Companion_CoresSelectionFactory(sharedPreferencesProvider, desmumeMigrationHandlerProvider);
    }

    @Override
    public CoresSelection get() {
        // Only the migration handler provider is called here; the preferences provider is called
        // later, if ever, through the Lazy.
        return coresSelection(DoubleCheck.lazy(this.sharedPreferencesProvider), this.desmumeMigrationHandlerProvider.get());
    }
}
