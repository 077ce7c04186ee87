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
import com.zenritec.app.lemuroid.lib.core.CoreVariablesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_CoreVariablesManagerFactory implements Factory<CoreVariablesManager> {
    private final Provider2<SharedPreferences> sharedPreferencesProvider;

    private LemuroidApplicationModule_Companion_CoreVariablesManagerFactory(Provider2<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * The preferences arrive as a Lazy2 rather than as a resolved SharedPreferences, so this
     * factory never fetches them itself.
     */
    public static CoreVariablesManager coreVariablesManager(Lazy2<SharedPreferences> sharedPreferences) {
        CoreVariablesManager manager = LemuroidApplicationModule.Companion.coreVariablesManager(sharedPreferences);
        ViewFinder.checkNotNull(manager);
        return manager;
    }

    public static LemuroidApplicationModule_Companion_CoreVariablesManagerFactory create(Provider2<SharedPreferences> sharedPreferencesProvider) {
        return new LemuroidApplicationModule_Companion_CoreVariablesManagerFactory(sharedPreferencesProvider);
    }

    @Override
    public CoreVariablesManager get() {
        // The preferences provider is wrapped here, not called. When it is first asked depends on
        // the wrapper and on the manager. LazyProvider.lazy is called anew on each get().
        return coreVariablesManager(LazyProvider.lazy(this.sharedPreferencesProvider));
    }
}
