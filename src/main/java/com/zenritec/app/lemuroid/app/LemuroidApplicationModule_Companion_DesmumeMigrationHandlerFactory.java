package com.zenritec.app.lemuroid.app;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.ViewFinder;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

/**
 * Supplies the DesmumeMigrationHandler from a DirectoriesManager. CoresSelectionFactory and
 * GameLoaderFactory in this package each take one as input.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_DesmumeMigrationHandlerFactory implements Factory<DesmumeMigrationHandler> {
    private final Provider2<DirectoriesManager> directoriesManagerProvider;

    private LemuroidApplicationModule_Companion_DesmumeMigrationHandlerFactory(Provider2<DirectoriesManager> directoriesManagerProvider) {
        this.directoriesManagerProvider = directoriesManagerProvider;
    }

    public static LemuroidApplicationModule_Companion_DesmumeMigrationHandlerFactory create(Provider2<DirectoriesManager> directoriesManagerProvider) {
        return new LemuroidApplicationModule_Companion_DesmumeMigrationHandlerFactory(directoriesManagerProvider);
    }

    /**
     * The module result passes through the same ViewFinder.checkNotNull step whether it is reached
     * through get() or called directly.
     */
    public static DesmumeMigrationHandler desmumeMigrationHandler(DirectoriesManager directoriesManager) {
        DesmumeMigrationHandler handler = LemuroidApplicationModule.Companion.desmumeMigrationHandler(directoriesManager);
        ViewFinder.checkNotNull(handler);
        return handler;
    }

    @Override
    public DesmumeMigrationHandler get() {
        // Directories are resolved on every call.
        return desmumeMigrationHandler(this.directoriesManagerProvider.get());
    }
}
