/*
 * Supplies BiosManager objects to the dependency graph: get() asks the DirectoriesManager provider
 * for an instance and passes it to the static biosManager, which calls
 * LemuroidApplicationModule.Companion.biosManager. Nothing here caches a result, so each get()
 * resolves the provider and calls the module again.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.bios.BiosManager;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_BiosManagerFactory implements Factory<BiosManager> {
    /**
     * Held as a Provider rather than as a resolved DirectoriesManager, so the dependency is
     * fetched only when get() runs, once per call.
     */
    private final Provider<DirectoriesManager> directoriesManagerProvider;

    private LemuroidApplicationModule_Companion_BiosManagerFactory(Provider<DirectoriesManager> directoriesManagerProvider) {
        this.directoriesManagerProvider = directoriesManagerProvider;
    }

    /**
     * Callers that already hold a DirectoriesManager can use this without a factory. The module
     * result passes through Preconditions.checkNotNull before it is returned.
     */
    public static BiosManager biosManager(DirectoriesManager directoriesManager) {
        BiosManager biosManager = LemuroidApplicationModule.Companion.biosManager(directoriesManager);
        Preconditions.checkNotNull(biosManager);
        return biosManager;
    }

    public static LemuroidApplicationModule_Companion_BiosManagerFactory create(Provider<DirectoriesManager> directoriesManagerProvider) {
        return new LemuroidApplicationModule_Companion_BiosManagerFactory(directoriesManagerProvider);
    }

    @Override
    public BiosManager get() {
        // If the module returns null, checkNotNull throws NullPointerException and no BiosManager
        // reaches the caller.
        return biosManager(this.directoriesManagerProvider.get());
    }
}
