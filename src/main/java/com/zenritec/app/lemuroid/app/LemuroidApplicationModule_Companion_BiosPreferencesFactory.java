/*
 * Builds BiosPreferences from a BiosManager: get() resolves the BiosManager provider and hands the
 * instance to the static biosPreferences, which delegates to
 * LemuroidApplicationModule.Companion.biosPreferences. The static method can also be called
 * directly by code that already holds a BiosManager.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.tv.settings.BiosPreferences;
import com.zenritec.app.lemuroid.lib.bios.BiosManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_BiosPreferencesFactory implements Factory<BiosPreferences> {
    private final Provider<BiosManager> biosManagerProvider;

    private LemuroidApplicationModule_Companion_BiosPreferencesFactory(Provider<BiosManager> biosManagerProvider) {
        this.biosManagerProvider = biosManagerProvider;
    }

    public static BiosPreferences biosPreferences(BiosManager biosManager) {
        BiosPreferences preferences = LemuroidApplicationModule.Companion.biosPreferences(biosManager);
        // Throws NullPointerException if the module returned null, so callers of this method never
        // receive null.
        Preconditions.checkNotNull(preferences);
        return preferences;
    }

    public static LemuroidApplicationModule_Companion_BiosPreferencesFactory create(Provider<BiosManager> biosManagerProvider) {
        return new LemuroidApplicationModule_Companion_BiosPreferencesFactory(biosManagerProvider);
    }

    @Override
    public BiosPreferences get() {
        // Every get() does a new provider lookup and a new module call.
        return biosPreferences(this.biosManagerProvider.get());
    }
}
