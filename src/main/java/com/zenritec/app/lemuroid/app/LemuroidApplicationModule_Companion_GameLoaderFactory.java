/*
 * Supplies GameLoader objects, which need nine dependencies: the library, the states and saves
 * managers, core variables, the database, the saves coherency engine, directories, BIOS handling
 * and the Desmume migration handler. create() takes one provider for each and stores them. get()
 * resolves all nine and forwards them through the static gameLoader to
 * LemuroidApplicationModule.Companion.gameLoader. Nothing is cached, so each get() resolves every
 * provider again and makes a new module call, and checkNotNull turns a null module result into a
 * NullPointerException.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.bios.BiosManager;
import com.zenritec.app.lemuroid.lib.core.CoreVariablesManager;
import com.zenritec.app.lemuroid.lib.game.GameLoader;
import com.zenritec.app.lemuroid.lib.library.LemuroidLibrary;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler;
import com.zenritec.app.lemuroid.lib.saves.SavesCoherencyEngine;
import com.zenritec.app.lemuroid.lib.saves.SavesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_GameLoaderFactory implements Factory<GameLoader> {
    /**
     * Fields are declared in alphabetical order, but the constructor, create(), gameLoader and
     * get() all use a different order that starts with LemuroidLibrary, so the field order carries
     * no meaning for callers.
     */
    private final Provider<BiosManager> biosManagerProvider;
    private final Provider<CoreVariablesManager> coreVariablesManagerProvider;
    private final Provider<DesmumeMigrationHandler> desmumeMigrationHandlerProvider;
    private final Provider<DirectoriesManager> directoriesManagerProvider;
    private final Provider<LemuroidLibrary> lemuroidLibraryProvider;
    private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;
    private final Provider<SavesCoherencyEngine> savesCoherencyEngineProvider;
    private final Provider<SavesManager> savesManagerProvider;
    private final Provider<StatesManager> statesManagerProvider;

    /**
     * Each parameter is assigned to the field of the same name. Swapping two providers of distinct
     * types would not compile, but a caller must still pass them in this exact sequence.
     */
    private LemuroidApplicationModule_Companion_GameLoaderFactory(Provider<LemuroidLibrary> lemuroidLibraryProvider, Provider<StatesManager> statesManagerProvider, Provider<SavesManager> savesManagerProvider, Provider<CoreVariablesManager> coreVariablesManagerProvider, Provider<RetrogradeDatabase> retrogradeDatabaseProvider, Provider<SavesCoherencyEngine> savesCoherencyEngineProvider, Provider<DirectoriesManager> directoriesManagerProvider, Provider<BiosManager> biosManagerProvider, Provider<DesmumeMigrationHandler> desmumeMigrationHandlerProvider) {
        this.lemuroidLibraryProvider = lemuroidLibraryProvider;
        this.statesManagerProvider = statesManagerProvider;
        this.savesManagerProvider = savesManagerProvider;
        this.coreVariablesManagerProvider = coreVariablesManagerProvider;
        this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
        this.savesCoherencyEngineProvider = savesCoherencyEngineProvider;
        this.directoriesManagerProvider = directoriesManagerProvider;
        this.biosManagerProvider = biosManagerProvider;
        this.desmumeMigrationHandlerProvider = desmumeMigrationHandlerProvider;
    }

    /**
     * create() is the only way to build the factory, since the constructor is private. It resolves
     * nothing, so building the factory never calls any of the nine providers.
     */
    public static LemuroidApplicationModule_Companion_GameLoaderFactory create(Provider<LemuroidLibrary> lemuroidLibraryProvider, Provider<StatesManager> statesManagerProvider, Provider<SavesManager> savesManagerProvider, Provider<CoreVariablesManager> coreVariablesManagerProvider, Provider<RetrogradeDatabase> retrogradeDatabaseProvider, Provider<SavesCoherencyEngine> savesCoherencyEngineProvider, Provider<DirectoriesManager> directoriesManagerProvider, Provider<BiosManager> biosManagerProvider, Provider<DesmumeMigrationHandler> desmumeMigrationHandlerProvider) {
        return new LemuroidApplicationModule_Companion_GameLoaderFactory(lemuroidLibraryProvider, statesManagerProvider, savesManagerProvider, coreVariablesManagerProvider, retrogradeDatabaseProvider, savesCoherencyEngineProvider, directoriesManagerProvider, biosManagerProvider, desmumeMigrationHandlerProvider);
    }

    /**
     * This passes straight to the module with the arguments in the same order. The result is
     * checked with Preconditions.checkNotNull before return.
     */
    public static GameLoader gameLoader(LemuroidLibrary lemuroidLibrary, StatesManager statesManager, SavesManager savesManager, CoreVariablesManager coreVariablesManager, RetrogradeDatabase retrogradeDatabase, SavesCoherencyEngine savesCoherencyEngine, DirectoriesManager directoriesManager, BiosManager biosManager, DesmumeMigrationHandler desmumeMigrationHandler) {
        GameLoader loader = LemuroidApplicationModule.Companion.gameLoader(lemuroidLibrary, statesManager, savesManager, coreVariablesManager, retrogradeDatabase, savesCoherencyEngine, directoriesManager, biosManager, desmumeMigrationHandler);
        Preconditions.checkNotNull(loader);
        return loader;
    }

    @Override
    public GameLoader get() {
        // Arguments are evaluated left to right, so the providers are asked in this order:
        // library, states, saves, core variables, database, coherency engine, directories, BIOS,
        // migration handler. If one throws, the later providers are not called and gameLoader is
        // never reached.
        return gameLoader(this.lemuroidLibraryProvider.get(), this.statesManagerProvider.get(), this.savesManagerProvider.get(), this.coreVariablesManagerProvider.get(), this.retrogradeDatabaseProvider.get(), this.savesCoherencyEngineProvider.get(), this.directoriesManagerProvider.get(), this.biosManagerProvider.get(), this.desmumeMigrationHandlerProvider.get());
    }
}
