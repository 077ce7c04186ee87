/*
 * Supplies DesmumeMigrationHandler objects built from a DirectoriesManager. create() stores the
 * provider, and get() resolves it and forwards the instance to the static desmumeMigrationHandler,
 * which calls LemuroidApplicationModule.Companion.desmumeMigrationHandler.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_DesmumeMigrationHandlerFactory implements Factory<DesmumeMigrationHandler> {
    /**
     * The only dependency, kept as a provider so that constructing the factory does not create a
     * DirectoriesManager.
     */
    private final Provider<DirectoriesManager> directoriesManagerProvider;

    private LemuroidApplicationModule_Companion_DesmumeMigrationHandlerFactory(Provider<DirectoriesManager> directoriesManagerProvider) {
        this.directoriesManagerProvider = directoriesManagerProvider;
    }

    public static LemuroidApplicationModule_Companion_DesmumeMigrationHandlerFactory create(Provider<DirectoriesManager> directoriesManagerProvider) {
        return new LemuroidApplicationModule_Companion_DesmumeMigrationHandlerFactory(directoriesManagerProvider);
    }

    /**
     * The module result passes through the same Preconditions.checkNotNull step whether it is reached
     * through get() or called directly.
     */
    public static DesmumeMigrationHandler desmumeMigrationHandler(DirectoriesManager directoriesManager) {
        DesmumeMigrationHandler handler = LemuroidApplicationModule.Companion.desmumeMigrationHandler(directoriesManager);
        Preconditions.checkNotNull(handler);
        return handler;
    }

    @Override
    public DesmumeMigrationHandler get() {
        // No instance is remembered between calls: every get() asks the provider and the module
        // again, and a null from the module surfaces as NullPointerException instead of a return
        // value.
        return desmumeMigrationHandler(this.directoriesManagerProvider.get());
    }
}
