package com.zenritec.app.lemuroid.app;

import android.content.SharedPreferences;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.LazyProvider;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.Lazy2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.ViewFinder;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_CoresSelectionFactory implements Factory<CoresSelection> {
    /**
     * These fields are declared in a different order from the constructor. The constructor and
     * create() both take the preferences provider first.
     */
    private final Provider2<DesmumeMigrationHandler> desmumeMigrationHandlerProvider;
    private final Provider2<SharedPreferences> sharedPreferencesProvider;

    private LemuroidApplicationModule_Companion_CoresSelectionFactory(Provider2<SharedPreferences> sharedPreferencesProvider, Provider2<DesmumeMigrationHandler> desmumeMigrationHandlerProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.desmumeMigrationHandlerProvider = desmumeMigrationHandlerProvider;
    }

    /**
     * The preferences arrive as a Lazy2, while the migration handler is passed already resolved.
     */
    public static CoresSelection coresSelection(Lazy2<SharedPreferences> sharedPreferences, DesmumeMigrationHandler desmumeMigrationHandler) {
        CoresSelection selection = LemuroidApplicationModule.Companion.coresSelection(sharedPreferences, desmumeMigrationHandler);
        ViewFinder.checkNotNull(selection);
        return selection;
    }

    public static LemuroidApplicationModule_Companion_CoresSelectionFactory create(Provider2<SharedPreferences> sharedPreferencesProvider, Provider2<DesmumeMigrationHandler> desmumeMigrationHandlerProvider) {
        return new LemuroidApplicationModule_Companion_CoresSelectionFactory(sharedPreferencesProvider, desmumeMigrationHandlerProvider);
    }

    @Override
    public CoresSelection get() {
        // The preferences provider is only wrapped here. The migration handler provider, however,
        // is asked on every call, before the module builds the selection.
        return coresSelection(LazyProvider.lazy(this.sharedPreferencesProvider), this.desmumeMigrationHandlerProvider.get());
    }
}
