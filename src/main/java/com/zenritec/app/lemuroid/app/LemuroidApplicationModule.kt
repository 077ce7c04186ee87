/*
 * Tells Dagger how to build the emulator app's long-lived objects and which activities it can
 * inject. Abstract @Binds methods map a type onto an implementation. Each
 * @ContributesAndroidInjector method gives one activity type its own @PerActivity subcomponent.
 * The @Provides functions of the companion construct the rest, each scoped @PerApp, so the
 * component makes it once and hands the same object to every consumer. DirectoriesManager, the
 * lazily fetched SharedPreferences, RetrogradeDatabase and the shared Retrofit are the roots most
 * other objects are built from.
 */
package com.zenritec.app.lemuroid.app

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.zenritec.app.lemuroid.app.mobile.feature.game.GameActivity
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler
import com.zenritec.app.lemuroid.app.shared.rumble.RumbleManager
import com.zenritec.app.lemuroid.app.shared.settings.ControllerConfigsManager
import com.zenritec.app.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher
import com.zenritec.app.lemuroid.app.tv.channel.ChannelHandler
import com.zenritec.app.lemuroid.app.tv.settings.BiosPreferences
import com.zenritec.app.lemuroid.app.tv.settings.CoresSelectionPreferences
import com.zenritec.app.lemuroid.ext.feature.savesync.SaveSyncManagerImpl
import com.zenritec.app.lemuroid.lib.bios.BiosManager
import com.zenritec.app.lemuroid.lib.core.CoreUpdater
import com.zenritec.app.lemuroid.lib.core.CoreVariablesManager
import com.zenritec.app.lemuroid.lib.core.CoresSelection
import com.zenritec.app.lemuroid.lib.game.GameLoader
import com.zenritec.app.lemuroid.lib.injection.PerActivity
import com.zenritec.app.lemuroid.lib.injection.PerApp
import com.zenritec.app.lemuroid.lib.library.LemuroidLibrary
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.metadata.GameMetadataProvider
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.lemuroid.lib.saves.SavesCoherencyEngine
import com.zenritec.app.lemuroid.lib.saves.SavesManager
import com.zenritec.app.lemuroid.lib.saves.StatesManager
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import com.zenritec.app.lemuroid.lib.storage.StorageProvider
import com.zenritec.app.lemuroid.lib.storage.StorageProviderRegistry
import com.zenritec.app.lemuroid.lib.storage.local.LocalStorageProvider
import com.zenritec.app.lemuroid.lib.storage.local.StorageAccessFrameworkProvider
import com.zenritec.app.lemuroid.metadata.libretrodb.LibretroDBMetadataProvider
import com.zenritec.app.lemuroid.metadata.libretrodb.db.LibretroDBManager
import com.zenritec.app.utils.Utils
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoSet
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/** The application graph: the library, storage, cores, saves, settings, and the activities it injects. */
@Module
abstract class LemuroidApplicationModule {
    /**
     * Any request for Context gets the LemuroidApplication the component was created with, so
     * every provider taking a Context holds the application, not an activity.
     */
    @Binds
    abstract fun context(app: LemuroidApplication): Context

    @Binds
    abstract fun saveSyncManager(saveSyncManagerImpl: SaveSyncManagerImpl): SaveSyncManager

    @PerActivity
    @ContributesAndroidInjector(modules = [MainActivity.Module::class])
    abstract fun mainActivity(): MainActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun externalGameLauncherActivity(): ExternalGameLauncherActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun gameActivity(): GameActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun gameMenuActivity(): GameMenuActivity

    /**
     * StorageFrameworkPickerLauncher is injected through the same per-activity mechanism as the
     * activities above.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun storageFrameworkPickerLauncher(): StorageFrameworkPickerLauncher

    @PerActivity
    @ContributesAndroidInjector
    abstract fun gamepadBindingActivity(): GamePadBindingActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun gamepadShortcutBindingActivity(): GamePadShortcutBindingActivity

    companion object {
        /**
         * fallbackToDestructiveMigration makes Room drop and re-create the tables when the stored
         * schema version has no migration path. The game library is then lost, rather than the
         * open failing.
         */
        @Provides
        @PerApp
        fun retrogradeDb(context: Context): RetrogradeDatabase =
            Room.databaseBuilder(context, RetrogradeDatabase::class.java, RetrogradeDatabase.DB_NAME)
                .fallbackToDestructiveMigration()
                .build()

        /**
         * The handler and the Room database it wraps are both single instances, so every game
         * launch records through the same database.
         */
        @Provides
        @PerApp
        fun postGameHandler(retrogradeDatabase: RetrogradeDatabase) = GameLaunchTaskHandler(retrogradeDatabase)

        /**
         * DirectoriesManager is built once here and shared by the saves, states, BIOS, core and
         * migration objects below.
         */
        @Provides
        @PerApp
        fun directoriesManager(context: Context) = DirectoriesManager(context)

        @Provides
        @PerApp
        fun saveSyncManagerImpl(context: Context, directoriesManager: DirectoriesManager) =
            SaveSyncManagerImpl(context, directoriesManager)

        /**
         * Both timeouts are one minute. Every HTTP user in this module shares this client through
         * the Retrofit below.
         */
        @Provides
        @PerApp
        fun okHttpClient(context: Context): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build()

        /** The server the cores are fetched from: the app's API server (a setting of the run). */
        @Provides
        @PerApp
        fun retrofit(okHttpClient: OkHttpClient): Retrofit =
            Retrofit.Builder()
                .baseUrl(Utils.nativeGetAPIBase().let { if (it.endsWith("/")) it else "$it/" })
                .client(okHttpClient)
                .build()

        /**
         * This gets the same Retrofit, and so the same base URL, as CoreUpdater and ChannelHandler
         * below.
         */
        @Provides
        @PerApp
        fun shortcutsGenerator(context: Context, retrofit: Retrofit) = ShortcutsGenerator(context, retrofit)

        /**
         * This is the single SharedPreferences instance of the graph. The providers below take it
         * as Lazy, so it is fetched only on their first get() and then returned again unchanged.
         */
        @Provides
        @PerApp
        fun sharedPreferences(context: Context): SharedPreferences = SharedPreferencesHelper.getSharedPreferences(context)

        @Provides
        @PerApp
        fun desmumeMigrationHandler(directoriesManager: DirectoriesManager) = DesmumeMigrationHandler(directoriesManager)

        @Provides
        @PerApp
        fun coresSelection(sharedPreferences: Lazy<SharedPreferences>, desmumeMigrationHandler: DesmumeMigrationHandler) =
            CoresSelection(sharedPreferences, desmumeMigrationHandler)

        /**
         * GameLauncher depends on the core choice and on the post-game task handler built over
         * RetrogradeDatabase.
         */
        @Provides
        @PerApp
        fun gameLauncher(coresSelection: CoresSelection, gameLaunchTaskHandler: GameLaunchTaskHandler) =
            GameLauncher(coresSelection, gameLaunchTaskHandler)

        @Provides
        @PerApp
        fun biosManager(directoriesManager: DirectoriesManager) = BiosManager(directoriesManager)

        @Provides
        @PerApp
        fun inputDeviceManager(context: Context, sharedPreferences: Lazy<SharedPreferences>) =
            InputDeviceManager(context, sharedPreferences)

        @Provides
        @PerApp
        fun settingsManager(context: Context, sharedPreferences: Lazy<SharedPreferences>) =
            SettingsManager(context, sharedPreferences)

        @Provides
        @PerApp
        fun statesManager(directoriesManager: DirectoriesManager) = StatesManager(directoriesManager)

        @Provides
        @PerApp
        fun statesPreviewManager(directoriesManager: DirectoriesManager) = StatesPreviewManager(directoriesManager)

        @Provides
        @PerApp
        fun savesManager(directoriesManager: DirectoriesManager) = SavesManager(directoriesManager)

        @Provides
        @PerApp
        fun coreVariablesManager(sharedPreferences: Lazy<SharedPreferences>) = CoreVariablesManager(sharedPreferences)

        @Provides
        @PerApp
        @IntoSet
        fun localSAFStorageProvider(context: Context): StorageProvider = StorageAccessFrameworkProvider(context)

        @Provides
        @PerApp
        @IntoSet
        fun localGameStorageProvider(context: Context, directoriesManager: DirectoriesManager): StorageProvider =
            LocalStorageProvider(context, directoriesManager)

        @Provides
        @PerApp
        fun gameStorageProviderRegistry(context: Context, providers: Set<@JvmSuppressWildcards StorageProvider>) =
            StorageProviderRegistry(context, providers)

        @Provides
        @PerApp
        fun libretroDBManager(context: Context) = LibretroDBManager(context)

        /**
         * Binds the GameMetadataProvider type to the LibretroDB implementation. The library below
         * receives it only as Lazy.
         */
        @Provides
        @PerApp
        fun gameMetadataProvider(libretroDBManager: LibretroDBManager): GameMetadataProvider =
            LibretroDBMetadataProvider(libretroDBManager)

        /**
         * The storage registry and the metadata provider come in as Lazy, so building
         * LemuroidLibrary does not build them; they are created on first get().
         */
        @Provides
        @PerApp
        fun lemuroidLibrary(
            db: RetrogradeDatabase,
            storageProviderRegistry: Lazy<StorageProviderRegistry>,
            gameMetadataProvider: Lazy<GameMetadataProvider>,
            biosManager: BiosManager,
        ) = LemuroidLibrary(db, storageProviderRegistry, gameMetadataProvider, biosManager)

        @Provides
        @PerApp
        fun savesCoherencyEngine(savesManager: SavesManager, statesManager: StatesManager) =
            SavesCoherencyEngine(savesManager, statesManager)

        @Provides
        @PerApp
        fun gameLoader(
            lemuroidLibrary: LemuroidLibrary,
            statesManager: StatesManager,
            savesManager: SavesManager,
            coreVariablesManager: CoreVariablesManager,
            retrogradeDatabase: RetrogradeDatabase,
            savesCoherencyEngine: SavesCoherencyEngine,
            directoriesManager: DirectoriesManager,
            biosManager: BiosManager,
            desmumeMigrationHandler: DesmumeMigrationHandler,
        ) = GameLoader(
            lemuroidLibrary,
            statesManager,
            savesManager,
            coreVariablesManager,
            retrogradeDatabase,
            savesCoherencyEngine,
            directoriesManager,
            biosManager,
            desmumeMigrationHandler,
        )

        @Provides
        @PerApp
        fun retroControllerManager(sharedPreferences: Lazy<SharedPreferences>) = ControllerConfigsManager(sharedPreferences)

        /**
         * RumbleManager reuses the graph's SettingsManager and InputDeviceManager rather than
         * getting its own.
         */
        @Provides
        @PerApp
        fun rumbleManager(context: Context, settingsManager: SettingsManager, inputDeviceManager: InputDeviceManager) =
            RumbleManager(context, settingsManager, inputDeviceManager)

        /**
         * CoreUpdater is given the shared Retrofit, so its requests go to the base URL set in
         * retrofit(), with the one-minute timeouts of okHttpClient.
         */
        @Provides
        @PerApp
        fun coreManager(directoriesManager: DirectoriesManager, retrofit: Retrofit) = CoreUpdater(directoriesManager, retrofit)

        @Provides
        @PerApp
        fun channelHandler(context: Context, retrogradeDatabase: RetrogradeDatabase, retrofit: Retrofit) =
            ChannelHandler(context, retrogradeDatabase, retrofit)

        @Provides
        @PerApp
        fun biosPreferences(biosManager: BiosManager) = BiosPreferences(biosManager)

        @Provides
        @PerApp
        fun coreSelectionPreferences() = CoresSelectionPreferences()
    }
}
