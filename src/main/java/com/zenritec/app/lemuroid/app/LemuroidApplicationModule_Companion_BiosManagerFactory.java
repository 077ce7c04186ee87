package com.zenritec.app.lemuroid.app;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.ViewFinder;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.bios.BiosManager;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

/**
 * Supplies BiosManager instances built from a DirectoriesManager. It holds only the provider and
 * keeps no BiosManager between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_BiosManagerFactory implements Factory<BiosManager> {
    private final Provider2<DirectoriesManager> directoriesManagerProvider;

    private LemuroidApplicationModule_Companion_BiosManagerFactory(Provider2<DirectoriesManager> directoriesManagerProvider) {
        this.directoriesManagerProvider = directoriesManagerProvider;
    }

    /**
     * Callers that already hold a DirectoriesManager can use this without a factory. The module
     * result passes through ViewFinder.checkNotNull before it is returned.
     */
    public static BiosManager biosManager(DirectoriesManager directoriesManager) {
        BiosManager biosManager = LemuroidApplicationModule.Companion.biosManager(directoriesManager);
        ViewFinder.checkNotNull(biosManager);
        return biosManager;
    }

    public static LemuroidApplicationModule_Companion_BiosManagerFactory create(Provider2<DirectoriesManager> directoriesManagerProvider) {
        return new LemuroidApplicationModule_Companion_BiosManagerFactory(directoriesManagerProvider);
    }

    @Override
    public BiosManager get() {
        // The provider is asked again on every call.
        return biosManager(this.directoriesManagerProvider.get());
    }
}
