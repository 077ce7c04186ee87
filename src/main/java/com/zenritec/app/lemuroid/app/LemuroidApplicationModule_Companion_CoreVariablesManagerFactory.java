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
import com.zenritec.app.lemuroid.lib.core.CoreVariablesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_CoreVariablesManagerFactory implements Factory<CoreVariablesManager> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private LemuroidApplicationModule_Companion_CoreVariablesManagerFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * The preferences arrive as a Lazy rather than as a resolved SharedPreferences, so this
     * factory never fetches them itself.
     */
    public static CoreVariablesManager coreVariablesManager(Lazy<SharedPreferences> sharedPreferences) {
        CoreVariablesManager manager = LemuroidApplicationModule.Companion.coreVariablesManager(sharedPreferences);
        Preconditions.checkNotNull(manager);
        return manager;
    }

    public static LemuroidApplicationModule_Companion_CoreVariablesManagerFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new LemuroidApplicationModule_Companion_CoreVariablesManagerFactory(sharedPreferencesProvider);
    }

    @Override
    public CoreVariablesManager get() {
        // The preferences provider is wrapped here, not called. When it is first asked depends on
        // the wrapper and on the manager. DoubleCheck.lazy is called anew on each get().
        return coreVariablesManager(DoubleCheck.lazy(this.sharedPreferencesProvider));
    }
}
