/*
 * Supplies CoresSelectionPreferences, which the module creates without any dependencies, so the
 * factory holds no providers and one shared factory object serves every caller.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.tv.settings.CoresSelectionPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_CoreSelectionPreferencesFactory implements Factory<CoresSelectionPreferences> {

    /**
     * The nested holder keeps the single factory. The JVM initializes INSTANCE when InstanceHolder
     * is first used, and here that happens in create().
     */
    public static final class InstanceHolder {
        static final LemuroidApplicationModule_Companion_CoreSelectionPreferencesFactory INSTANCE = new LemuroidApplicationModule_Companion_CoreSelectionPreferencesFactory();

        private InstanceHolder() {
        }
    }

    public static CoresSelectionPreferences coreSelectionPreferences() {
        CoresSelectionPreferences preferences = LemuroidApplicationModule.Companion.coreSelectionPreferences();
        Preconditions.checkNotNull(preferences);
        return preferences;
    }

    public static LemuroidApplicationModule_Companion_CoreSelectionPreferencesFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public CoresSelectionPreferences get() {
        // Each get() still calls the module again; only the factory is shared.
        return coreSelectionPreferences();
    }
}
