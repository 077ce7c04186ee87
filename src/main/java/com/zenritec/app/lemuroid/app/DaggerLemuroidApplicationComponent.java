package com.zenritec.app.lemuroid.app;

import android.content.SharedPreferences;

import dagger.android.AndroidInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.DaggerApplication_MembersInjector;
import com.google.common.collect.ImmutableMap;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import dagger.internal.SetFactory;
import com.zenritec.app.lemuroid.app.mobile.feature.game.GameActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity_Module_GameInteractorFactory;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity_Module_SettingsInteractorFactory;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator;
import com.zenritec.app.lemuroid.app.shared.GameInteractor;
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity;
import com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher;
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager;
import com.zenritec.app.lemuroid.app.shared.library.CoreUpdateWork;
import com.zenritec.app.lemuroid.app.shared.library.CoreUpdateWork_MembersInjector;
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexWork;
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexWork_MembersInjector;
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler;
import com.zenritec.app.lemuroid.app.shared.rumble.RumbleManager;
import com.zenritec.app.lemuroid.app.shared.savesync.SaveSyncWork;
import com.zenritec.app.lemuroid.app.shared.savesync.SaveSyncWork_MembersInjector;
import com.zenritec.app.lemuroid.app.shared.settings.ControllerConfigsManager;
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor;
import com.zenritec.app.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher;
import com.zenritec.app.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher_MembersInjector;
import com.zenritec.app.lemuroid.app.shared.storage.cache.CacheCleanerWork;
import com.zenritec.app.lemuroid.app.shared.storage.cache.CacheCleanerWork_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.LemuroidTVApplicationModule_TvFolderPickerActivity;
import com.zenritec.app.lemuroid.app.tv.LemuroidTVApplicationModule_TvFolderPickerLauncher;
import com.zenritec.app.lemuroid.app.tv.LemuroidTVApplicationModule_TvGameActivity;
import com.zenritec.app.lemuroid.app.tv.LemuroidTVApplicationModule_TvGameMenuActivity;
import com.zenritec.app.lemuroid.app.tv.LemuroidTVApplicationModule_TvGamePadBindingActivity;
import com.zenritec.app.lemuroid.app.tv.LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity;
import com.zenritec.app.lemuroid.app.tv.LemuroidTVApplicationModule_TvMainActivity;
import com.zenritec.app.lemuroid.app.tv.LemuroidTVApplicationModule_TvSettingsActivity;
import com.zenritec.app.lemuroid.app.tv.channel.ChannelHandler;
import com.zenritec.app.lemuroid.app.tv.channel.ChannelUpdateWork;
import com.zenritec.app.lemuroid.app.tv.channel.ChannelUpdateWork_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.favorites.TVFavoritesFragment;
import com.zenritec.app.lemuroid.app.tv.favorites.TVFavoritesFragment_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerActivity;
import com.zenritec.app.lemuroid.app.tv.folderpicker.TVFolderPickerLauncher;
import com.zenritec.app.lemuroid.app.tv.game.TVGameActivity;
import com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity;
import com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.games.TVGamesFragment;
import com.zenritec.app.lemuroid.app.tv.games.TVGamesFragment_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGameDetailFragment;
import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesListFragment;
import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesPlatformFragment;
import com.zenritec.app.lemuroid.app.tv.games.browse.TVDownloadManagerFragment;
import com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment;
import com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadBindingActivity;
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadBindingActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadShortcutBindingActivity;
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadShortcutBindingActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_Module_GameInteractorFactory;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_Module_TvBrowseGameDetailFragment;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_Module_TvBrowseGamesListFragment;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_Module_TvBrowseGamesPlatformFragment;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_Module_TvDownloadManagerFragment;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_Module_TvFavoritesFragment;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_Module_TvGamesFragment;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_Module_TvHomeFragment;
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity_Module_TvSearchFragment;
import com.zenritec.app.lemuroid.app.tv.search.TVSearchFragment;
import com.zenritec.app.lemuroid.app.tv.search.TVSearchFragment_MembersInjector;
import com.zenritec.app.lemuroid.app.tv.settings.BiosPreferences;
import com.zenritec.app.lemuroid.app.tv.settings.CoresSelectionPreferences;
import com.zenritec.app.lemuroid.app.tv.settings.GamePadPreferencesHelper;
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsActivity;
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsActivity_Module_GamePadPreferencesHelperFactory;
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsActivity_Module_SettingsInteractorFactory;
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsActivity_Module_TvSettingsFragment;
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment;
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsFragment_MembersInjector;
import com.zenritec.app.lemuroid.app.utils.WorkerBindingModule_BindCacheCleanerWork;
import com.zenritec.app.lemuroid.app.utils.WorkerBindingModule_BindChannelUpdateWork;
import com.zenritec.app.lemuroid.app.utils.WorkerBindingModule_BindCoreUpdateWork;
import com.zenritec.app.lemuroid.app.utils.WorkerBindingModule_BindLibraryIndexWork;
import com.zenritec.app.lemuroid.app.utils.WorkerBindingModule_BindSaveSyncWork;
import com.zenritec.app.lemuroid.ext.feature.savesync.SaveSyncManagerImpl;
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.android.RetrogradeComponentActivity_MembersInjector;
import com.zenritec.app.lemuroid.lib.bios.BiosManager;
import com.zenritec.app.lemuroid.lib.core.CoreUpdater;
import com.zenritec.app.lemuroid.lib.core.CoreVariablesManager;
import com.zenritec.app.lemuroid.lib.core.CoresSelection;
import com.zenritec.app.lemuroid.lib.game.GameLoader;
import com.zenritec.app.lemuroid.lib.library.LemuroidLibrary;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;
import com.zenritec.app.lemuroid.lib.library.metadata.GameMetadataProvider;
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler;
import com.zenritec.app.lemuroid.lib.saves.SavesCoherencyEngine;
import com.zenritec.app.lemuroid.lib.saves.SavesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesManager;
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager;
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;
import com.zenritec.app.lemuroid.lib.storage.StorageProvider;
import com.zenritec.app.lemuroid.lib.storage.StorageProviderRegistry;
import com.zenritec.app.lemuroid.metadata.libretrodb.db.LibretroDBManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Outer holder with a private constructor and no state of its own; factory() is the only entry
 * point and every piece of work happens in the nested classes.
 */
@DaggerGenerated
public final class DaggerLemuroidApplicationComponent {
  private DaggerLemuroidApplicationComponent() {
  }

  /**
   * Returns a new stateless Factory on each call; each create() on it builds a separate component,
   * and since the DoubleCheck wrappers belong to that component, two components would hold two
   * separate sets of singletons.
   */
  public static LemuroidApplicationComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds the root component from the application object, which is the only outside input the
   * whole graph needs.
   */
  public static final class Factory implements LemuroidApplicationComponent.Factory {
    private Factory() {
    }

    @Override
    public LemuroidApplicationComponent create(LemuroidApplication application) {
      // A null application fails here with NullPointerException, before the constructor assigns
      // any provider field.
      Objects.requireNonNull(application);
      return new LemuroidApplicationComponentImpl(application);
    }
  }

  /**
   * Root component: its package-private provider fields are read directly by every subcomponent
   * class below, so a service wrapped in DoubleCheck here is one instance across all activities,
   * fragments and workers that receive it from this component.
   */
  public static final class LemuroidApplicationComponentImpl implements LemuroidApplicationComponent {
    /**
     * Raw-typed provider around the LemuroidApplication instance; most application-wide factories
     * take it as their first argument.
     */
    Provider applicationProvider;

    Provider<BiosManager> biosManagerProvider;

    Provider<BiosPreferences> biosPreferencesProvider;

    /**
     * Each of the twenty subcomponent factory providers is an anonymous Provider whose get()
     * allocates a new factory object, so none of them caches anything.
     */
    Provider<WorkerBindingModule_BindCacheCleanerWork.CacheCleanerWorkSubcomponent.Factory> cacheCleanerWorkSubcomponentFactoryProvider;

    Provider<ChannelHandler> channelHandlerProvider;

    Provider<WorkerBindingModule_BindChannelUpdateWork.ChannelUpdateWorkSubcomponent.Factory> channelUpdateWorkSubcomponentFactoryProvider;

    /**
     * Yields the CoreUpdater; built from the directories manager and the shared Retrofit, and read
     * only by CoreUpdateWork injection.
     */
    Provider<CoreUpdater> coreManagerProvider;

    /**
     * Yields CoresSelectionPreferences; its factory takes no arguments, and the result is read by
     * TV settings fragment injection.
     */
    Provider<CoresSelectionPreferences> coreSelectionPreferencesProvider;

    Provider<WorkerBindingModule_BindCoreUpdateWork.CoreUpdateWorkSubcomponent.Factory> coreUpdateWorkSubcomponentFactoryProvider;

    Provider<CoreVariablesManager> coreVariablesManagerProvider;

    Provider<CoresSelection> coresSelectionProvider;

    Provider<DesmumeMigrationHandler> desmumeMigrationHandlerProvider;

    Provider<DirectoriesManager> directoriesManagerProvider;

    Provider<LemuroidApplicationModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.Factory> externalGameLauncherActivitySubcomponentFactoryProvider;

    Provider<LemuroidApplicationModule_GameActivity.GameActivitySubcomponent.Factory> gameActivitySubcomponentFactoryProvider;

    Provider<GameLauncher> gameLauncherProvider;

    Provider<GameLoader> gameLoaderProvider;

    Provider<LemuroidApplicationModule_GameMenuActivity.GameMenuActivitySubcomponent.Factory> gameMenuActivitySubcomponentFactoryProvider;

    Provider<GameMetadataProvider> gameMetadataProvider;

    Provider<LemuroidApplicationModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.Factory> gamePadBindingActivitySubcomponentFactoryProvider;

    Provider<LemuroidApplicationModule_GamepadShortcutBindingActivity.GamePadShortcutBindingActivitySubcomponent.Factory> gamePadShortcutBindingActivitySubcomponentFactoryProvider;

    /**
     * Registry of storage providers, built from the application and the two-element
     * setOfStorageProvider; LemuroidLibrary is its only consumer here.
     */
    Provider<StorageProviderRegistry> gameStorageProviderRegistryProvider;

    Provider<InputDeviceManager> inputDeviceManagerProvider;

    Provider<LemuroidLibrary> lemuroidLibraryProvider;

    Provider<WorkerBindingModule_BindLibraryIndexWork.LibraryIndexWorkSubcomponent.Factory> libraryIndexWorkSubcomponentFactoryProvider;

    Provider<LibretroDBManager> libretroDBManagerProvider;

    /**
     * Together with localSAFStorageProvider, one of the two members of setOfStorageProvider.
     */
    Provider<StorageProvider> localGameStorageProvider;

    Provider<StorageProvider> localSAFStorageProvider;

    Provider<LemuroidApplicationModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    Provider<LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.Factory> mainTVActivitySubcomponentFactoryProvider;

    Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Despite its field name, this yields the GameLaunchTaskHandler; GameLauncher is built with it
     * and it is injected into MainActivity, MainTVActivity and ExternalGameLauncherActivity.
     */
    Provider<GameLaunchTaskHandler> postGameHandlerProvider;

    /**
     * Yields the ControllerConfigsManager built from shared preferences; both game activities
     * receive it.
     */
    Provider<ControllerConfigsManager> retroControllerManagerProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<RetrogradeDatabase> retrogradeDbProvider;

    Provider<RumbleManager> rumbleManagerProvider;

    /**
     * Kept under its concrete type; each consumer receives the same object cast to the
     * SaveSyncManager interface.
     */
    Provider<SaveSyncManagerImpl> saveSyncManagerImplProvider;

    Provider<WorkerBindingModule_BindSaveSyncWork.SaveSyncWorkSubcomponent.Factory> saveSyncWorkSubcomponentFactoryProvider;

    Provider<SavesCoherencyEngine> savesCoherencyEngineProvider;

    Provider<SavesManager> savesManagerProvider;

    /**
     * Provider of the set of storage providers; unlike its neighbours it is not wrapped in
     * DoubleCheck, so only its elements are cached, not the set.
     */
    Provider<Set<StorageProvider>> setOfStorageProvider;

    Provider<SettingsManager> settingsManagerProvider;

    /**
     * Shared preferences feed five factories (CoresSelection, InputDeviceManager, SettingsManager,
     * CoreVariablesManager, ControllerConfigsManager) and are also handed lazily to both game
     * activities.
     */
    Provider<SharedPreferences> sharedPreferencesProvider;

    Provider<ShortcutsGenerator> shortcutsGeneratorProvider;

    Provider<StatesManager> statesManagerProvider;

    Provider<StatesPreviewManager> statesPreviewManagerProvider;

    Provider<LemuroidApplicationModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.Factory> storageFrameworkPickerLauncherSubcomponentFactoryProvider;

    Provider<LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent.Factory> tVFolderPickerActivitySubcomponentFactoryProvider;

    Provider<LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent.Factory> tVFolderPickerLauncherSubcomponentFactoryProvider;

    Provider<LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.Factory> tVGameActivitySubcomponentFactoryProvider;

    Provider<LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.Factory> tVGameMenuActivitySubcomponentFactoryProvider;

    Provider<LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent.Factory> tVGamePadBindingActivitySubcomponentFactoryProvider;

    Provider<LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity.TVGamePadShortcutBindingActivitySubcomponent.Factory> tVGamePadShortcutBindingActivitySubcomponentFactoryProvider;

    Provider<LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.Factory> tVSettingsActivitySubcomponentFactoryProvider;

    /**
     * Self reference set by the field initializer, which runs before the constructor body, so it
     * is already non-null when the anonymous providers and subcomponent factories capture it
     * during initialize.
     */
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl = this;

    /**
     * Assigns every provider field in three batches and builds no service; each service is created
     * only when some injection first calls get() on its provider.
     */
    public LemuroidApplicationComponentImpl(LemuroidApplication applicationParam) {

      // The three calls must keep this order: initialize2 passes providers set in initialize
      // (application, database, directories, game launch handler) to its factories, and
      // initialize3 passes retrofitProvider and biosManagerProvider from initialize2, so a
      // reordering would hand those factories null fields.
      initialize(applicationParam);
      initialize2(applicationParam);
      initialize3(applicationParam);

    }

    /**
     * First batch: the twenty subcomponent factory providers, then the application instance and
     * the first providers wrapped with DoubleCheck.provider. The anonymous providers read no
     * other field, so their position among these assignments does not matter.
     */
    private void initialize(final LemuroidApplication applicationParam) {
      // The factory returned here only stores the component; every MainActivity injection
      // therefore builds a fresh subcomponent with its own activity-scoped providers.
      this.mainActivitySubcomponentFactoryProvider = new Provider<LemuroidApplicationModule_MainActivity.MainActivitySubcomponent.Factory>() {
        @Override
        public LemuroidApplicationModule_MainActivity.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      // ExternalGameLauncherActivity subcomponents hold no providers of their own; their inject
      // method reads four services from this component.
      this.externalGameLauncherActivitySubcomponentFactoryProvider = new Provider<LemuroidApplicationModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.Factory>() {
        @Override
        public LemuroidApplicationModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.Factory get() {
          return new ExternalGameLauncherActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.gameActivitySubcomponentFactoryProvider = new Provider<LemuroidApplicationModule_GameActivity.GameActivitySubcomponent.Factory>() {
        @Override
        public LemuroidApplicationModule_GameActivity.GameActivitySubcomponent.Factory get() {
          return new GameActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      // GameMenuActivity entry; the same pattern as the other mobile activity factories, with no
      // caching in this provider.
      this.gameMenuActivitySubcomponentFactoryProvider = new Provider<LemuroidApplicationModule_GameMenuActivity.GameMenuActivitySubcomponent.Factory>() {
        @Override
        public LemuroidApplicationModule_GameMenuActivity.GameMenuActivitySubcomponent.Factory get() {
          return new GameMenuActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      // Storage picker launcher entry; its subcomponent only passes the injector and the
      // directories manager.
      this.storageFrameworkPickerLauncherSubcomponentFactoryProvider = new Provider<LemuroidApplicationModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.Factory>() {
        @Override
        public LemuroidApplicationModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.Factory get() {
          return new StorageFrameworkPickerLauncherSubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.gamePadBindingActivitySubcomponentFactoryProvider = new Provider<LemuroidApplicationModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.Factory>() {
        @Override
        public LemuroidApplicationModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.Factory get() {
          return new GamePadBindingActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.gamePadShortcutBindingActivitySubcomponentFactoryProvider = new Provider<LemuroidApplicationModule_GamepadShortcutBindingActivity.GamePadShortcutBindingActivitySubcomponent.Factory>() {
        @Override
        public LemuroidApplicationModule_GamepadShortcutBindingActivity.GamePadShortcutBindingActivitySubcomponent.Factory get() {
          return new GamePadShortcutBindingActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      // Start of the five worker entries; they live in the same map as the activities, so the
      // worker injector set on the application in injectLemuroidApplication can find them.
      this.libraryIndexWorkSubcomponentFactoryProvider = new Provider<WorkerBindingModule_BindLibraryIndexWork.LibraryIndexWorkSubcomponent.Factory>() {
        @Override
        public WorkerBindingModule_BindLibraryIndexWork.LibraryIndexWorkSubcomponent.Factory get() {
          return new LibraryIndexWorkSubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.coreUpdateWorkSubcomponentFactoryProvider = new Provider<WorkerBindingModule_BindCoreUpdateWork.CoreUpdateWorkSubcomponent.Factory>() {
        @Override
        public WorkerBindingModule_BindCoreUpdateWork.CoreUpdateWorkSubcomponent.Factory get() {
          return new CoreUpdateWorkSubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.saveSyncWorkSubcomponentFactoryProvider = new Provider<WorkerBindingModule_BindSaveSyncWork.SaveSyncWorkSubcomponent.Factory>() {
        @Override
        public WorkerBindingModule_BindSaveSyncWork.SaveSyncWorkSubcomponent.Factory get() {
          return new SaveSyncWorkSubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.channelUpdateWorkSubcomponentFactoryProvider = new Provider<WorkerBindingModule_BindChannelUpdateWork.ChannelUpdateWorkSubcomponent.Factory>() {
        @Override
        public WorkerBindingModule_BindChannelUpdateWork.ChannelUpdateWorkSubcomponent.Factory get() {
          return new ChannelUpdateWorkSubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.cacheCleanerWorkSubcomponentFactoryProvider = new Provider<WorkerBindingModule_BindCacheCleanerWork.CacheCleanerWorkSubcomponent.Factory>() {
        @Override
        public WorkerBindingModule_BindCacheCleanerWork.CacheCleanerWorkSubcomponent.Factory get() {
          return new CacheCleanerWorkSubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      // First TV entry; MainTVActivity subcomponents keep eight fragment factory providers and a
      // GameInteractor, unlike the subcomponents that only store the component reference.
      this.mainTVActivitySubcomponentFactoryProvider = new Provider<LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.Factory>() {
        @Override
        public LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.Factory get() {
          return new MainTVActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.tVGameActivitySubcomponentFactoryProvider = new Provider<LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.Factory>() {
        @Override
        public LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.Factory get() {
          return new TVGameActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.tVGameMenuActivitySubcomponentFactoryProvider = new Provider<LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.Factory>() {
        @Override
        public LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.Factory get() {
          return new TVGameMenuActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      // The TV folder picker launcher and the folder picker activity get separate entries, and
      // each subcomponent injects only the Android injector.
      this.tVFolderPickerLauncherSubcomponentFactoryProvider = new Provider<LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent.Factory>() {
        @Override
        public LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent.Factory get() {
          return new TVFolderPickerLauncherSubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.tVFolderPickerActivitySubcomponentFactoryProvider = new Provider<LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent.Factory>() {
        @Override
        public LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent.Factory get() {
          return new TVFolderPickerActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.tVGamePadBindingActivitySubcomponentFactoryProvider = new Provider<LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent.Factory>() {
        @Override
        public LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent.Factory get() {
          return new TVGamePadBindingActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      this.tVGamePadShortcutBindingActivitySubcomponentFactoryProvider = new Provider<LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity.TVGamePadShortcutBindingActivitySubcomponent.Factory>() {
        @Override
        public LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity.TVGamePadShortcutBindingActivitySubcomponent.Factory get() {
          return new TVGamePadShortcutBindingActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      // Last of the twenty factory providers; TVSettingsActivity subcomponents add their own
      // SettingsInteractor, GamePadPreferencesHelper and a fragment factory.
      this.tVSettingsActivitySubcomponentFactoryProvider = new Provider<LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.Factory>() {
        @Override
        public LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.Factory get() {
          return new TVSettingsActivitySubcomponentFactory(lemuroidApplicationComponentImpl);
        }
      };
      // Must be assigned before any line below, since most factories receive applicationProvider;
      // InstanceFactory hands back this same application object on every get().
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // DoubleCheck makes the first get() run the factory once and return the same database
      // afterwards, with locking so concurrent first calls still produce one instance; many
      // services and injected classes share it.
      this.retrogradeDbProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_RetrogradeDbFactory.create(applicationProvider));
      // Reads retrogradeDbProvider, so it must stay after the line above.
      this.postGameHandlerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_PostGameHandlerFactory.create(retrogradeDbProvider));
      // The directories manager feeds the save sync manager, migration handler, BIOS, states,
      // saves, local game storage and core updater factories, all assigned later.
      this.directoriesManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_DirectoriesManagerFactory.create(applicationProvider));
      // Needs directoriesManagerProvider from the line above; swapping the two lines would give
      // this factory a null provider.
      this.saveSyncManagerImplProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_SaveSyncManagerImplFactory.create(applicationProvider, directoriesManagerProvider));
    }

    private void initialize2(final LemuroidApplication applicationParam) {
      // One OkHttpClient per component, used only to build the Retrofit instance below.
      this.okHttpClientProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_OkHttpClientFactory.create(applicationProvider));
      // Shortcuts generator, core updater and channel handler all receive this one provider, so
      // they share a single Retrofit built over the single OkHttpClient.
      this.retrofitProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_RetrofitFactory.create(okHttpClientProvider));
      this.shortcutsGeneratorProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_ShortcutsGeneratorFactory.create(applicationProvider, retrofitProvider));
      // Must precede the five factories below that take shared preferences.
      this.sharedPreferencesProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_SharedPreferencesFactory.create(applicationProvider));
      // The same migration handler instance goes to CoresSelection here and to GameLoader further
      // down, because both receive this DoubleCheck provider.
      this.desmumeMigrationHandlerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_DesmumeMigrationHandlerFactory.create(directoriesManagerProvider));
      // Built from shared preferences and the migration handler; GameLauncher, CoreUpdateWork,
      // ExternalGameLauncherActivity and MainActivity all get this one instance.
      this.coresSelectionProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_CoresSelectionFactory.create(sharedPreferencesProvider, desmumeMigrationHandlerProvider));
      // Depends on coresSelectionProvider from the line above and postGameHandlerProvider from
      // initialize.
      this.gameLauncherProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_GameLauncherFactory.create(coresSelectionProvider, postGameHandlerProvider));
      // One BiosManager serves LemuroidLibrary, GameLoader, BiosPreferences and MainActivity.
      this.biosManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_BiosManagerFactory.create(directoriesManagerProvider));
      // Input device manager from application plus preferences; many activity and fragment
      // injections read it, and RumbleManager is built with it.
      this.inputDeviceManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_InputDeviceManagerFactory.create(applicationProvider, sharedPreferencesProvider));
      this.settingsManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_SettingsManagerFactory.create(applicationProvider, sharedPreferencesProvider));
      // States, state previews and saves managers each depend only on the directories manager; the
      // states and saves managers also feed SavesCoherencyEngine and GameLoader.
      this.statesManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_StatesManagerFactory.create(directoriesManagerProvider));
      this.statesPreviewManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_StatesPreviewManagerFactory.create(directoriesManagerProvider));
      this.savesManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_SavesManagerFactory.create(directoriesManagerProvider));
      this.coreVariablesManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_CoreVariablesManagerFactory.create(sharedPreferencesProvider));
      // Storage provider backed by the application alone; together with the next line it must be
      // assigned before the set on 426 is built.
      this.localSAFStorageProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_LocalSAFStorageProviderFactory.create(applicationProvider));
      this.localGameStorageProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_LocalGameStorageProviderFactory.create(applicationProvider, directoriesManagerProvider));
      // setOfStorageProviderBuilder reads localSAFStorageProvider and localGameStorageProvider at
      // this moment, so moving this line above 424 or 425 would put null providers into the set.
      this.setOfStorageProvider = setOfStorageProviderBuilder(applicationParam);
      // Registry over the set from the line above; the registry itself is cached even though the
      // set provider is not.
      this.gameStorageProviderRegistryProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_GameStorageProviderRegistryFactory.create(applicationProvider, setOfStorageProvider));
      this.libretroDBManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_LibretroDBManagerFactory.create(applicationProvider));
      // Metadata lookups go through the LibretroDBManager built on the previous line.
      this.gameMetadataProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_GameMetadataProviderFactory.create(libretroDBManagerProvider));
      // Combines four earlier providers: database, storage registry, metadata provider and BIOS
      // manager.
      this.lemuroidLibraryProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_LemuroidLibraryFactory.create(retrogradeDbProvider, gameStorageProviderRegistryProvider, gameMetadataProvider, biosManagerProvider));
      // Coherency engine over the saves and states managers assigned on 420 and 422.
      this.savesCoherencyEngineProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_SavesCoherencyEngineFactory.create(savesManagerProvider, statesManagerProvider));
      // Takes nine providers, all assigned above (library, states, saves, core variables,
      // database, coherency engine, directories, BIOS, migration handler); adding a dependency
      // assigned later in this method would pass null.
      this.gameLoaderProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_GameLoaderFactory.create(lemuroidLibraryProvider, statesManagerProvider, savesManagerProvider, coreVariablesManagerProvider, retrogradeDbProvider, savesCoherencyEngineProvider, directoriesManagerProvider, biosManagerProvider, desmumeMigrationHandlerProvider));
      this.retroControllerManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_RetroControllerManagerFactory.create(sharedPreferencesProvider));
      // Rumble manager from application, settings and input devices; both game activities receive
      // this one instance.
      this.rumbleManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_RumbleManagerFactory.create(applicationProvider, settingsManagerProvider, inputDeviceManagerProvider));
    }

    private void initialize3(final LemuroidApplication applicationParam) {
      // Core updater from the directories manager and the shared Retrofit, both set earlier, which
      // is why it sits in the last batch.
      this.coreManagerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_CoreManagerFactory.create(directoriesManagerProvider, retrofitProvider));
      // Channel handler for the TV channel worker, built from application, database and Retrofit.
      this.channelHandlerProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_ChannelHandlerFactory.create(applicationProvider, retrogradeDbProvider, retrofitProvider));
      // BIOS preferences for the TV settings fragment, built on the shared BiosManager.
      this.biosPreferencesProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_BiosPreferencesFactory.create(biosManagerProvider));
      // Factory with no inputs, yet wrapped in DoubleCheck so the TV settings fragments all
      // receive one instance.
      this.coreSelectionPreferencesProvider = DoubleCheck.provider(LemuroidApplicationModule_Companion_CoreSelectionPreferencesFactory.create());
    }

    @CanIgnoreReturnValue
    private LemuroidApplication injectLemuroidApplication(LemuroidApplication instance) {
      // Android injector member, set through the DaggerApplication members injector.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // Worker injector member; it serves the five worker classes through the same map.
      LemuroidApplication_MembersInjector.injectWorkerInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Not cached: every call builds a new twenty-entry map and a new DispatchingAndroidInjector,
     * so each injected activity gets its own injector object; the second argument is an empty map,
     * so no string-keyed factories are added.
     */
    public DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      Map map = mapOfClassOfAndProviderOfAndroidInjectorFactoryOf();
      return DispatchingAndroidInjector_Factory.newInstance(map, ImmutableMap.of());
    }

    /**
     * Returns the builder result as a typed map. The builder method itself returns the raw
     * ImmutableMap.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder();
    }

    /**
     * Insertion order is kept by the ImmutableMap; a duplicate class key would make build() throw
     * IllegalArgumentException, and because this runs on every injector creation, the failure
     * would surface on the first injection after such a change.
     */
    public ImmutableMap mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder() {
      // The expected size given to the builder on the next line equals the count of put calls.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(20);
      // Seven mobile activity and launcher entries come first, from MainActivity to
      // GamePadShortcutBindingActivity.
      builder.put(MainActivity.class, mainActivitySubcomponentFactoryProvider);
      builder.put(ExternalGameLauncherActivity.class, externalGameLauncherActivitySubcomponentFactoryProvider);
      builder.put(GameActivity.class, gameActivitySubcomponentFactoryProvider);
      builder.put(GameMenuActivity.class, gameMenuActivitySubcomponentFactoryProvider);
      builder.put(StorageFrameworkPickerLauncher.class, storageFrameworkPickerLauncherSubcomponentFactoryProvider);
      builder.put(GamePadBindingActivity.class, gamePadBindingActivitySubcomponentFactoryProvider);
      builder.put(GamePadShortcutBindingActivity.class, gamePadShortcutBindingActivitySubcomponentFactoryProvider);
      // Five worker entries follow, from LibraryIndexWork to CacheCleanerWork.
      builder.put(LibraryIndexWork.class, libraryIndexWorkSubcomponentFactoryProvider);
      builder.put(CoreUpdateWork.class, coreUpdateWorkSubcomponentFactoryProvider);
      builder.put(SaveSyncWork.class, saveSyncWorkSubcomponentFactoryProvider);
      builder.put(ChannelUpdateWork.class, channelUpdateWorkSubcomponentFactoryProvider);
      builder.put(CacheCleanerWork.class, cacheCleanerWorkSubcomponentFactoryProvider);
      // Eight TV entries end the map, bringing the count to 7 + 5 + 8 = 20.
      builder.put(MainTVActivity.class, mainTVActivitySubcomponentFactoryProvider);
      builder.put(TVGameActivity.class, tVGameActivitySubcomponentFactoryProvider);
      builder.put(TVGameMenuActivity.class, tVGameMenuActivitySubcomponentFactoryProvider);
      builder.put(TVFolderPickerLauncher.class, tVFolderPickerLauncherSubcomponentFactoryProvider);
      builder.put(TVFolderPickerActivity.class, tVFolderPickerActivitySubcomponentFactoryProvider);
      builder.put(TVGamePadBindingActivity.class, tVGamePadBindingActivitySubcomponentFactoryProvider);
      builder.put(TVGamePadShortcutBindingActivity.class, tVGamePadShortcutBindingActivitySubcomponentFactoryProvider);
      builder.put(TVSettingsActivity.class, tVSettingsActivitySubcomponentFactoryProvider);
      // Returns a new immutable map on each call; TVSettings and MainTV subcomponents build their
      // own maps starting from these same twenty provider objects.
      return builder.build();
    }

    /**
     * Returns a SetFactory over the two local storage providers; since both members are
     * DoubleCheck providers, every set it yields contains the same two storage objects.
     */
    public SetFactory setOfStorageProviderBuilder(LemuroidApplication application) {
      // The arguments presize for two individual providers and zero collection providers, matching
      // the two addProvider calls below.
      SetFactory.Builder builder = SetFactory.builder(2, 0);
      // Reads the field at call time, so this method may run only after initialize2 has assigned
      // both storage providers.
      builder.addProvider(localSAFStorageProvider);
      builder.addProvider(localGameStorageProvider);
      return builder.build();
    }

    /**
     * Entry point called with the application; it only sets the two injector members and forces no
     * service to be built.
     */
    @Override
    public void inject(LemuroidApplication app) {
      injectLemuroidApplication(app);
    }
  }

  /**
   * Activity-scoped subcomponent: its DoubleCheck providers live as long as this object, so each
   * TVSettingsActivity injection gets a new SettingsInteractor and GamePadPreferencesHelper,
   * shared by every settings fragment injected through that activity's injector.
   */
  public static final class TVSettingsActivitySubcomponentImpl implements LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent {
    Provider<GamePadPreferencesHelper> gamePadPreferencesHelperProvider;

    Provider<TVSettingsActivity> instanceProvider;

    Provider<SettingsInteractor> settingsInteractorProvider;

    Provider<TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.Factory> tVSettingsFragmentSubcomponentFactoryProvider;

    /**
     * Passed to the fragment factory so fragment subcomponents can read this subcomponent's
     * settings interactor and helper providers.
     */
    private final TVSettingsActivitySubcomponentImpl tVSettingsActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    /**
     * Stores the root component first, because initialize reads its directories and input device
     * providers.
     */
    public TVSettingsActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, TVSettingsActivity instanceParam) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;

      initialize(instanceParam);

    }

    /**
     * The instance provider must be assigned before the SettingsInteractor factory that receives
     * it; the anonymous fragment factory provider reads fields only inside get(), so its position
     * is free.
     */
    private void initialize(final TVSettingsActivity instanceParam) {
      this.tVSettingsFragmentSubcomponentFactoryProvider = new Provider<TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.Factory>() {
        @Override
        public TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.Factory get() {
          // Each get() makes a new fragment factory that carries both the root and this activity
          // subcomponent.
          return new TVSettingsFragmentSubcomponentFactory(lemuroidApplicationComponentImpl, tVSettingsActivitySubcomponentImpl);
        }
      };
      // Wraps the activity itself so the SettingsInteractor factory can take it like any other
      // dependency.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // Built from the activity and the shared directories manager; DoubleCheck here caches per
      // activity subcomponent, not application-wide.
      this.settingsInteractorProvider = DoubleCheck.provider(TVSettingsActivity_Module_SettingsInteractorFactory.create(instanceProvider, lemuroidApplicationComponentImpl.directoriesManagerProvider));
      // Uses the application-wide InputDeviceManager provider, yet the helper itself is cached per
      // activity subcomponent.
      this.gamePadPreferencesHelperProvider = DoubleCheck.provider(TVSettingsActivity_Module_GamePadPreferencesHelperFactory.create(lemuroidApplicationComponentImpl.inputDeviceManagerProvider));
    }

    @CanIgnoreReturnValue
    private TVSettingsActivity injectTVSettingsActivity(TVSettingsActivity instance) {
      // Uses this subcomponent's own injector, whose map includes TVSettingsFragment; the
      // application-level injector has no entry for that fragment.
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Like the root version, this builds a new map and injector on every call.
     */
    public DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      Map map = mapOfClassOfAndProviderOfAndroidInjectorFactoryOf();
      return DispatchingAndroidInjector_Factory.newInstance(map, ImmutableMap.of());
    }

    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder();
    }

    /**
     * Expected size 21 = the twenty root entries plus one fragment entry.
     */
    public ImmutableMap mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder() {
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
      // The first twenty entries reuse the root component's provider objects, so activities and
      // workers resolve exactly as through the root injector.
      builder.put(MainActivity.class, lemuroidApplicationComponentImpl.mainActivitySubcomponentFactoryProvider);
      builder.put(ExternalGameLauncherActivity.class, lemuroidApplicationComponentImpl.externalGameLauncherActivitySubcomponentFactoryProvider);
      builder.put(GameActivity.class, lemuroidApplicationComponentImpl.gameActivitySubcomponentFactoryProvider);
      builder.put(GameMenuActivity.class, lemuroidApplicationComponentImpl.gameMenuActivitySubcomponentFactoryProvider);
      builder.put(StorageFrameworkPickerLauncher.class, lemuroidApplicationComponentImpl.storageFrameworkPickerLauncherSubcomponentFactoryProvider);
      builder.put(GamePadBindingActivity.class, lemuroidApplicationComponentImpl.gamePadBindingActivitySubcomponentFactoryProvider);
      builder.put(GamePadShortcutBindingActivity.class, lemuroidApplicationComponentImpl.gamePadShortcutBindingActivitySubcomponentFactoryProvider);
      builder.put(LibraryIndexWork.class, lemuroidApplicationComponentImpl.libraryIndexWorkSubcomponentFactoryProvider);
      builder.put(CoreUpdateWork.class, lemuroidApplicationComponentImpl.coreUpdateWorkSubcomponentFactoryProvider);
      builder.put(SaveSyncWork.class, lemuroidApplicationComponentImpl.saveSyncWorkSubcomponentFactoryProvider);
      builder.put(ChannelUpdateWork.class, lemuroidApplicationComponentImpl.channelUpdateWorkSubcomponentFactoryProvider);
      builder.put(CacheCleanerWork.class, lemuroidApplicationComponentImpl.cacheCleanerWorkSubcomponentFactoryProvider);
      builder.put(MainTVActivity.class, lemuroidApplicationComponentImpl.mainTVActivitySubcomponentFactoryProvider);
      builder.put(TVGameActivity.class, lemuroidApplicationComponentImpl.tVGameActivitySubcomponentFactoryProvider);
      builder.put(TVGameMenuActivity.class, lemuroidApplicationComponentImpl.tVGameMenuActivitySubcomponentFactoryProvider);
      builder.put(TVFolderPickerLauncher.class, lemuroidApplicationComponentImpl.tVFolderPickerLauncherSubcomponentFactoryProvider);
      builder.put(TVFolderPickerActivity.class, lemuroidApplicationComponentImpl.tVFolderPickerActivitySubcomponentFactoryProvider);
      builder.put(TVGamePadBindingActivity.class, lemuroidApplicationComponentImpl.tVGamePadBindingActivitySubcomponentFactoryProvider);
      builder.put(TVGamePadShortcutBindingActivity.class, lemuroidApplicationComponentImpl.tVGamePadShortcutBindingActivitySubcomponentFactoryProvider);
      builder.put(TVSettingsActivity.class, lemuroidApplicationComponentImpl.tVSettingsActivitySubcomponentFactoryProvider);
      // The only entry local to this subcomponent, giving TVSettingsFragment access to the
      // activity-scoped providers.
      builder.put(TVSettingsFragment.class, tVSettingsFragmentSubcomponentFactoryProvider);
      return builder.build();
    }

    @Override
    public void inject(TVSettingsActivity activity) {
      injectTVSettingsActivity(activity);
    }
  }

  /**
   * Fragment subcomponent without providers of its own; it reads from both parents and injects six
   * members.
   */
  public static final class TVSettingsFragmentSubcomponentImpl implements TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent {
    private final TVSettingsFragmentSubcomponentImpl tVSettingsFragmentSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final TVSettingsActivitySubcomponentImpl tVSettingsActivitySubcomponentImpl;

    /**
     * The fragment argument is not stored; injection acts on the instance later passed to inject.
     */
    public TVSettingsFragmentSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, TVSettingsActivitySubcomponentImpl tVSettingsActivitySubcomponentImpl, TVSettingsFragment fragment) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.tVSettingsActivitySubcomponentImpl = tVSettingsActivitySubcomponentImpl;
    }

    @CanIgnoreReturnValue
    private TVSettingsFragment injectTVSettingsFragment(TVSettingsFragment instance) {
      // Comes from the parent activity subcomponent, so all settings fragments of one
      // TVSettingsActivity share a SettingsInteractor; the first such get() builds it.
      TVSettingsFragment_MembersInjector.injectSettingsInteractor(instance, tVSettingsActivitySubcomponentImpl.settingsInteractorProvider.get());
      // BIOS preferences come from the root, one instance per application component.
      TVSettingsFragment_MembersInjector.injectBiosPreferences(instance, lemuroidApplicationComponentImpl.biosPreferencesProvider.get());
      // Also activity-scoped, built on the first get() from any fragment of the same activity.
      TVSettingsFragment_MembersInjector.injectGamePadPreferencesHelper(instance, tVSettingsActivitySubcomponentImpl.gamePadPreferencesHelperProvider.get());
      TVSettingsFragment_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      // Application-wide instance from the argument-less factory.
      TVSettingsFragment_MembersInjector.injectCoresSelectionPreferences(instance, lemuroidApplicationComponentImpl.coreSelectionPreferencesProvider.get());
      // The shared SaveSyncManagerImpl is passed as the SaveSyncManager interface, the same object
      // that MainActivity, TVHomeFragment and SaveSyncWork receive.
      TVSettingsFragment_MembersInjector.injectSaveSyncManager(instance, (SaveSyncManager) lemuroidApplicationComponentImpl.saveSyncManagerImplProvider.get());
      return instance;
    }

    @Override
    public void inject(TVSettingsFragment fragment) {
      injectTVSettingsFragment(fragment);
    }
  }

  /**
   * TV shortcut binding subcomponent: stores only the root component and injects the root injector
   * plus the input device manager.
   */
  public static final class TVGamePadShortcutBindingActivitySubcomponentImpl implements LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity.TVGamePadShortcutBindingActivitySubcomponent {
    private final TVGamePadShortcutBindingActivitySubcomponentImpl tVGamePadShortcutBindingActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public TVGamePadShortcutBindingActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, TVGamePadShortcutBindingActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private TVGamePadShortcutBindingActivity injectTVGamePadShortcutBindingActivity(
        TVGamePadShortcutBindingActivity instance) {
      // The activity receives the root injector, so only the twenty classes in the root map can be
      // injected through it.
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      TVGamePadShortcutBindingActivity_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TVGamePadShortcutBindingActivity activity) {
      injectTVGamePadShortcutBindingActivity(activity);
    }
  }

  /**
   * Same members as the shortcut binding variant: the root injector and the shared
   * InputDeviceManager.
   */
  public static final class TVGamePadBindingActivitySubcomponentImpl implements LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent {
    private final TVGamePadBindingActivitySubcomponentImpl tVGamePadBindingActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public TVGamePadBindingActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, TVGamePadBindingActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private TVGamePadBindingActivity injectTVGamePadBindingActivity(TVGamePadBindingActivity instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      TVGamePadBindingActivity_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TVGamePadBindingActivity activity) {
      injectTVGamePadBindingActivity(activity);
    }
  }

  /**
   * Injects only the Android injector; the activity gets the root-level one.
   */
  public static final class TVFolderPickerActivitySubcomponentImpl implements LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent {
    private final TVFolderPickerActivitySubcomponentImpl tVFolderPickerActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public TVFolderPickerActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, TVFolderPickerActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private TVFolderPickerActivity injectTVFolderPickerActivity(TVFolderPickerActivity instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(TVFolderPickerActivity activity) {
      injectTVFolderPickerActivity(activity);
    }
  }

  /**
   * Launcher counterpart of the folder picker activity; it also receives only the root injector.
   */
  public static final class TVFolderPickerLauncherSubcomponentImpl implements LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent {
    private final TVFolderPickerLauncherSubcomponentImpl tVFolderPickerLauncherSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public TVFolderPickerLauncherSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, TVFolderPickerLauncher launcher) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private TVFolderPickerLauncher injectTVFolderPickerLauncher(TVFolderPickerLauncher instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(TVFolderPickerLauncher launcher) {
      injectTVFolderPickerLauncher(launcher);
    }
  }

  /**
   * TV game menu: root injector, then states manager, state preview manager and input device
   * manager, all application-wide instances.
   */
  public static final class TVGameMenuActivitySubcomponentImpl implements LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent {
    private final TVGameMenuActivitySubcomponentImpl tVGameMenuActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public TVGameMenuActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, TVGameMenuActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private TVGameMenuActivity injectTVGameMenuActivity(TVGameMenuActivity instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      TVGameMenuActivity_MembersInjector.injectStatesManager(instance, lemuroidApplicationComponentImpl.statesManagerProvider.get());
      TVGameMenuActivity_MembersInjector.injectStatesPreviewManager(instance, lemuroidApplicationComponentImpl.statesPreviewManagerProvider.get());
      TVGameMenuActivity_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TVGameMenuActivity activity) {
      injectTVGameMenuActivity(activity);
    }
  }

  /**
   * TV game activity: injects the same eleven members, in the same order and from the same root
   * providers, as GameActivitySubcomponentImpl.
   */
  public static final class TVGameActivitySubcomponentImpl implements LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent {
    private final TVGameActivitySubcomponentImpl tVGameActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public TVGameActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, TVGameActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private TVGameActivity injectTVGameActivity(TVGameActivity instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      // From here on, each get() returns the component-wide instance, building it first if no
      // earlier injection asked for it.
      BaseGameActivity_MembersInjector.injectSettingsManager(instance, lemuroidApplicationComponentImpl.settingsManagerProvider.get());
      BaseGameActivity_MembersInjector.injectStatesManager(instance, lemuroidApplicationComponentImpl.statesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectStatesPreviewManager(instance, lemuroidApplicationComponentImpl.statesPreviewManagerProvider.get());
      BaseGameActivity_MembersInjector.injectLegacySavesManager(instance, lemuroidApplicationComponentImpl.savesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectCoreVariablesManager(instance, lemuroidApplicationComponentImpl.coreVariablesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      // If no other path has asked for the GameLoader yet, this get() builds it once for the
      // component; the mobile game activity then reuses the same instance.
      BaseGameActivity_MembersInjector.injectGameLoader(instance, lemuroidApplicationComponentImpl.gameLoaderProvider.get());
      BaseGameActivity_MembersInjector.injectControllerConfigsManager(instance, lemuroidApplicationComponentImpl.retroControllerManagerProvider.get());
      // The rumble manager is shared with the mobile game activity through the same DoubleCheck
      // provider.
      BaseGameActivity_MembersInjector.injectRumbleManager(instance, lemuroidApplicationComponentImpl.rumbleManagerProvider.get());
      // The only member passed as a DoubleCheck.lazy wrapper of the provider instead of a get()
      // result. This method never calls get() on sharedPreferencesProvider.
      BaseGameActivity_MembersInjector.injectSharedPreferences(instance, DoubleCheck.lazy(lemuroidApplicationComponentImpl.sharedPreferencesProvider));
      return instance;
    }

    @Override
    public void inject(TVGameActivity activity) {
      injectTVGameActivity(activity);
    }
  }

  /**
   * Activity-scoped subcomponent for the TV main screen: eight fragment factory providers and one
   * GameInteractor per instance, all reached by fragments through this activity's injector.
   */
  public static final class MainTVActivitySubcomponentImpl implements LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent {
    /**
     * Cached per MainTVActivity subcomponent; the home, games, search and favorites fragments all
     * receive the instance held here.
     */
    Provider<GameInteractor> gameInteractorProvider;

    Provider<MainTVActivity> instanceProvider;

    Provider<MainTVActivity_Module_TvBrowseGameDetailFragment.TVBrowseGameDetailFragmentSubcomponent.Factory> tVBrowseGameDetailFragmentSubcomponentFactoryProvider;

    Provider<MainTVActivity_Module_TvBrowseGamesListFragment.TVBrowseGamesListFragmentSubcomponent.Factory> tVBrowseGamesListFragmentSubcomponentFactoryProvider;

    Provider<MainTVActivity_Module_TvBrowseGamesPlatformFragment.TVBrowseGamesPlatformFragmentSubcomponent.Factory> tVBrowseGamesPlatformFragmentSubcomponentFactoryProvider;

    Provider<MainTVActivity_Module_TvDownloadManagerFragment.TVDownloadManagerFragmentSubcomponent.Factory> tVDownloadManagerFragmentSubcomponentFactoryProvider;

    Provider<MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.Factory> tVFavoritesFragmentSubcomponentFactoryProvider;

    Provider<MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.Factory> tVGamesFragmentSubcomponentFactoryProvider;

    Provider<MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.Factory> tVHomeFragmentSubcomponentFactoryProvider;

    Provider<MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.Factory> tVSearchFragmentSubcomponentFactoryProvider;

    /**
     * Passed to each fragment factory so fragment injections read this activity's GameInteractor.
     */
    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    /**
     * Stores the root component before initialize, whose GameInteractor factory reads four root
     * providers.
     */
    public MainTVActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;

      initialize(activity);

    }

    /**
     * The eight anonymous fragment factory providers read fields only inside get(); the instance
     * provider must precede the GameInteractor factory that receives it.
     */
    private void initialize(final MainTVActivity activity) {
      // Each get() returns a new home fragment factory tied to both this subcomponent and the
      // root.
      this.tVHomeFragmentSubcomponentFactoryProvider = new Provider<MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.Factory>() {
        @Override
        public MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.Factory get() {
          return new TVHomeFragmentSubcomponentFactory(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl);
        }
      };
      this.tVGamesFragmentSubcomponentFactoryProvider = new Provider<MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.Factory>() {
        @Override
        public MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.Factory get() {
          return new TVGamesFragmentSubcomponentFactory(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl);
        }
      };
      this.tVSearchFragmentSubcomponentFactoryProvider = new Provider<MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.Factory>() {
        @Override
        public MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.Factory get() {
          return new TVSearchFragmentSubcomponentFactory(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl);
        }
      };
      this.tVFavoritesFragmentSubcomponentFactoryProvider = new Provider<MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.Factory>() {
        @Override
        public MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.Factory get() {
          return new TVFavoritesFragmentSubcomponentFactory(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl);
        }
      };
      // Three browse fragments and the download manager fragment have factories here even though
      // their subcomponents set no members.
      this.tVBrowseGamesPlatformFragmentSubcomponentFactoryProvider = new Provider<MainTVActivity_Module_TvBrowseGamesPlatformFragment.TVBrowseGamesPlatformFragmentSubcomponent.Factory>() {
        @Override
        public MainTVActivity_Module_TvBrowseGamesPlatformFragment.TVBrowseGamesPlatformFragmentSubcomponent.Factory get() {
          return new TVBrowseGamesPlatformFragmentSubcomponentFactory(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl);
        }
      };
      this.tVBrowseGamesListFragmentSubcomponentFactoryProvider = new Provider<MainTVActivity_Module_TvBrowseGamesListFragment.TVBrowseGamesListFragmentSubcomponent.Factory>() {
        @Override
        public MainTVActivity_Module_TvBrowseGamesListFragment.TVBrowseGamesListFragmentSubcomponent.Factory get() {
          return new TVBrowseGamesListFragmentSubcomponentFactory(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl);
        }
      };
      this.tVBrowseGameDetailFragmentSubcomponentFactoryProvider = new Provider<MainTVActivity_Module_TvBrowseGameDetailFragment.TVBrowseGameDetailFragmentSubcomponent.Factory>() {
        @Override
        public MainTVActivity_Module_TvBrowseGameDetailFragment.TVBrowseGameDetailFragmentSubcomponent.Factory get() {
          return new TVBrowseGameDetailFragmentSubcomponentFactory(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl);
        }
      };
      this.tVDownloadManagerFragmentSubcomponentFactoryProvider = new Provider<MainTVActivity_Module_TvDownloadManagerFragment.TVDownloadManagerFragmentSubcomponent.Factory>() {
        @Override
        public MainTVActivity_Module_TvDownloadManagerFragment.TVDownloadManagerFragmentSubcomponent.Factory get() {
          return new TVDownloadManagerFragmentSubcomponentFactory(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl);
        }
      };
      // Wraps the activity so the GameInteractor factory can receive it as a dependency.
      this.instanceProvider = InstanceFactory.create(activity);
      // Built from the activity, database, shortcuts generator and game launcher; the same four
      // inputs build MainActivity's GameInteractor, but each subcomponent caches its own instance.
      this.gameInteractorProvider = DoubleCheck.provider(MainTVActivity_Module_GameInteractorFactory.create(instanceProvider, lemuroidApplicationComponentImpl.retrogradeDbProvider, lemuroidApplicationComponentImpl.shortcutsGeneratorProvider, lemuroidApplicationComponentImpl.gameLauncherProvider));
    }

    @CanIgnoreReturnValue
    private MainTVActivity injectMainTVActivity(MainTVActivity instance) {
      // Uses this subcomponent's injector with 28 entries, so the activity can inject its eight
      // fragments.
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The game launch task handler is the root-level instance also given to MainActivity and
      // ExternalGameLauncherActivity.
      MainTVActivity_MembersInjector.injectGameLaunchTaskHandler(instance, lemuroidApplicationComponentImpl.postGameHandlerProvider.get());
      return instance;
    }

    /**
     * New map and injector per call, as in the other two injector builders.
     */
    public DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      Map map = mapOfClassOfAndProviderOfAndroidInjectorFactoryOf();
      return DispatchingAndroidInjector_Factory.newInstance(map, ImmutableMap.of());
    }

    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder();
    }

    /**
     * Expected size 28 = the twenty root entries plus eight fragment entries.
     */
    public ImmutableMap mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder() {
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(28);
      builder.put(MainActivity.class, lemuroidApplicationComponentImpl.mainActivitySubcomponentFactoryProvider);
      builder.put(ExternalGameLauncherActivity.class, lemuroidApplicationComponentImpl.externalGameLauncherActivitySubcomponentFactoryProvider);
      builder.put(GameActivity.class, lemuroidApplicationComponentImpl.gameActivitySubcomponentFactoryProvider);
      builder.put(GameMenuActivity.class, lemuroidApplicationComponentImpl.gameMenuActivitySubcomponentFactoryProvider);
      builder.put(StorageFrameworkPickerLauncher.class, lemuroidApplicationComponentImpl.storageFrameworkPickerLauncherSubcomponentFactoryProvider);
      builder.put(GamePadBindingActivity.class, lemuroidApplicationComponentImpl.gamePadBindingActivitySubcomponentFactoryProvider);
      builder.put(GamePadShortcutBindingActivity.class, lemuroidApplicationComponentImpl.gamePadShortcutBindingActivitySubcomponentFactoryProvider);
      builder.put(LibraryIndexWork.class, lemuroidApplicationComponentImpl.libraryIndexWorkSubcomponentFactoryProvider);
      builder.put(CoreUpdateWork.class, lemuroidApplicationComponentImpl.coreUpdateWorkSubcomponentFactoryProvider);
      builder.put(SaveSyncWork.class, lemuroidApplicationComponentImpl.saveSyncWorkSubcomponentFactoryProvider);
      builder.put(ChannelUpdateWork.class, lemuroidApplicationComponentImpl.channelUpdateWorkSubcomponentFactoryProvider);
      builder.put(CacheCleanerWork.class, lemuroidApplicationComponentImpl.cacheCleanerWorkSubcomponentFactoryProvider);
      builder.put(MainTVActivity.class, lemuroidApplicationComponentImpl.mainTVActivitySubcomponentFactoryProvider);
      builder.put(TVGameActivity.class, lemuroidApplicationComponentImpl.tVGameActivitySubcomponentFactoryProvider);
      builder.put(TVGameMenuActivity.class, lemuroidApplicationComponentImpl.tVGameMenuActivitySubcomponentFactoryProvider);
      builder.put(TVFolderPickerLauncher.class, lemuroidApplicationComponentImpl.tVFolderPickerLauncherSubcomponentFactoryProvider);
      builder.put(TVFolderPickerActivity.class, lemuroidApplicationComponentImpl.tVFolderPickerActivitySubcomponentFactoryProvider);
      builder.put(TVGamePadBindingActivity.class, lemuroidApplicationComponentImpl.tVGamePadBindingActivitySubcomponentFactoryProvider);
      builder.put(TVGamePadShortcutBindingActivity.class, lemuroidApplicationComponentImpl.tVGamePadShortcutBindingActivitySubcomponentFactoryProvider);
      builder.put(TVSettingsActivity.class, lemuroidApplicationComponentImpl.tVSettingsActivitySubcomponentFactoryProvider);
      // The eight fragment entries start here and point to providers of this subcomponent, not of
      // the root.
      builder.put(TVHomeFragment.class, tVHomeFragmentSubcomponentFactoryProvider);
      builder.put(TVGamesFragment.class, tVGamesFragmentSubcomponentFactoryProvider);
      builder.put(TVSearchFragment.class, tVSearchFragmentSubcomponentFactoryProvider);
      builder.put(TVFavoritesFragment.class, tVFavoritesFragmentSubcomponentFactoryProvider);
      builder.put(TVBrowseGamesPlatformFragment.class, tVBrowseGamesPlatformFragmentSubcomponentFactoryProvider);
      builder.put(TVBrowseGamesListFragment.class, tVBrowseGamesListFragmentSubcomponentFactoryProvider);
      builder.put(TVBrowseGameDetailFragment.class, tVBrowseGameDetailFragmentSubcomponentFactoryProvider);
      builder.put(TVDownloadManagerFragment.class, tVDownloadManagerFragmentSubcomponentFactoryProvider);
      return builder.build();
    }

    @Override
    public void inject(MainTVActivity activity) {
      injectMainTVActivity(activity);
    }
  }

  /**
   * Subcomponent whose inject sets nothing; having its factory in the MainTV map is what lets that
   * activity's injector accept the fragment.
   */
  public static final class TVDownloadManagerFragmentSubcomponentImpl implements MainTVActivity_Module_TvDownloadManagerFragment.TVDownloadManagerFragmentSubcomponent {
    private final TVDownloadManagerFragmentSubcomponentImpl tVDownloadManagerFragmentSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    public TVDownloadManagerFragmentSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl, TVDownloadManagerFragment fragment) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    /**
     * Performs no member injection; the fragment passes through unchanged.
     */
    @Override
    public void inject(TVDownloadManagerFragment fragment) {
    }
  }

  /**
   * Like the download manager subcomponent, it stores both parents but its inject sets no members.
   */
  public static final class TVBrowseGameDetailFragmentSubcomponentImpl implements MainTVActivity_Module_TvBrowseGameDetailFragment.TVBrowseGameDetailFragmentSubcomponent {
    private final TVBrowseGameDetailFragmentSubcomponentImpl tVBrowseGameDetailFragmentSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    public TVBrowseGameDetailFragmentSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl, TVBrowseGameDetailFragment fragment) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public void inject(TVBrowseGameDetailFragment fragment) {
    }
  }

  /**
   * Browse games list fragment: accepted by the MainTV injector, with no members injected.
   */
  public static final class TVBrowseGamesListFragmentSubcomponentImpl implements MainTVActivity_Module_TvBrowseGamesListFragment.TVBrowseGamesListFragmentSubcomponent {
    private final TVBrowseGamesListFragmentSubcomponentImpl tVBrowseGamesListFragmentSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    public TVBrowseGamesListFragmentSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl, TVBrowseGamesListFragment fragment) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public void inject(TVBrowseGamesListFragment fragment) {
    }
  }

  /**
   * Browse platform fragment: same empty injection as the other browse subcomponents.
   */
  public static final class TVBrowseGamesPlatformFragmentSubcomponentImpl implements MainTVActivity_Module_TvBrowseGamesPlatformFragment.TVBrowseGamesPlatformFragmentSubcomponent {
    private final TVBrowseGamesPlatformFragmentSubcomponentImpl tVBrowseGamesPlatformFragmentSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    public TVBrowseGamesPlatformFragmentSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl, TVBrowseGamesPlatformFragment fragment) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public void inject(TVBrowseGamesPlatformFragment fragment) {
    }
  }

  /**
   * Injects the application-wide database and the activity-scoped GameInteractor.
   */
  public static final class TVFavoritesFragmentSubcomponentImpl implements MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent {
    private final TVFavoritesFragmentSubcomponentImpl tVFavoritesFragmentSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    public TVFavoritesFragmentSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl, TVFavoritesFragment fragment) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @CanIgnoreReturnValue
    private TVFavoritesFragment injectTVFavoritesFragment(TVFavoritesFragment instance) {
      TVFavoritesFragment_MembersInjector.injectRetrogradeDb(instance, lemuroidApplicationComponentImpl.retrogradeDbProvider.get());
      // Reads the parent activity's GameInteractor, so favorites, search, games and home fragments
      // of one activity share it.
      TVFavoritesFragment_MembersInjector.injectGameInteractor(instance, mainTVActivitySubcomponentImpl.gameInteractorProvider.get());
      return instance;
    }

    @Override
    public void inject(TVFavoritesFragment fragment) {
      injectTVFavoritesFragment(fragment);
    }
  }

  /**
   * Search fragment: same two members as favorites, from the same root and activity providers.
   */
  public static final class TVSearchFragmentSubcomponentImpl implements MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent {
    private final TVSearchFragmentSubcomponentImpl tVSearchFragmentSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    public TVSearchFragmentSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl, TVSearchFragment fragment) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @CanIgnoreReturnValue
    private TVSearchFragment injectTVSearchFragment(TVSearchFragment instance) {
      TVSearchFragment_MembersInjector.injectRetrogradeDb(instance, lemuroidApplicationComponentImpl.retrogradeDbProvider.get());
      TVSearchFragment_MembersInjector.injectGameInteractor(instance, mainTVActivitySubcomponentImpl.gameInteractorProvider.get());
      return instance;
    }

    @Override
    public void inject(TVSearchFragment fragment) {
      injectTVSearchFragment(fragment);
    }
  }

  /**
   * Games fragment: database and the parent's GameInteractor.
   */
  public static final class TVGamesFragmentSubcomponentImpl implements MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent {
    private final TVGamesFragmentSubcomponentImpl tVGamesFragmentSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    public TVGamesFragmentSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl, TVGamesFragment fragment) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @CanIgnoreReturnValue
    private TVGamesFragment injectTVGamesFragment(TVGamesFragment instance) {
      TVGamesFragment_MembersInjector.injectRetrogradeDb(instance, lemuroidApplicationComponentImpl.retrogradeDbProvider.get());
      TVGamesFragment_MembersInjector.injectGameInteractor(instance, mainTVActivitySubcomponentImpl.gameInteractorProvider.get());
      return instance;
    }

    @Override
    public void inject(TVGamesFragment fragment) {
      injectTVGamesFragment(fragment);
    }
  }

  /**
   * Home fragment: the only MainTV fragment that also receives the save sync manager.
   */
  public static final class TVHomeFragmentSubcomponentImpl implements MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent {
    private final TVHomeFragmentSubcomponentImpl tVHomeFragmentSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    public TVHomeFragmentSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl, TVHomeFragment fragment) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @CanIgnoreReturnValue
    private TVHomeFragment injectTVHomeFragment(TVHomeFragment instance) {
      TVHomeFragment_MembersInjector.injectRetrogradeDb(instance, lemuroidApplicationComponentImpl.retrogradeDbProvider.get());
      TVHomeFragment_MembersInjector.injectGameInteractor(instance, mainTVActivitySubcomponentImpl.gameInteractorProvider.get());
      // Same shared SaveSyncManagerImpl object, passed as the interface type.
      TVHomeFragment_MembersInjector.injectSaveSyncManager(instance, (SaveSyncManager) lemuroidApplicationComponentImpl.saveSyncManagerImplProvider.get());
      return instance;
    }

    @Override
    public void inject(TVHomeFragment fragment) {
      injectTVHomeFragment(fragment);
    }
  }

  /**
   * Worker subcomponent; CacheCleanerWork receives only the settings manager.
   */
  public static final class CacheCleanerWorkSubcomponentImpl implements WorkerBindingModule_BindCacheCleanerWork.CacheCleanerWorkSubcomponent {
    private final CacheCleanerWorkSubcomponentImpl cacheCleanerWorkSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public CacheCleanerWorkSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, CacheCleanerWork work) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private CacheCleanerWork injectCacheCleanerWork(CacheCleanerWork instance) {
      CacheCleanerWork_MembersInjector.injectSettingsManager(instance, lemuroidApplicationComponentImpl.settingsManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(CacheCleanerWork work) {
      injectCacheCleanerWork(work);
    }
  }

  /**
   * ChannelUpdateWork receives the channel handler; its first get() builds the handler, which
   * shares the Retrofit instance.
   */
  public static final class ChannelUpdateWorkSubcomponentImpl implements WorkerBindingModule_BindChannelUpdateWork.ChannelUpdateWorkSubcomponent {
    private final ChannelUpdateWorkSubcomponentImpl channelUpdateWorkSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public ChannelUpdateWorkSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, ChannelUpdateWork work) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private ChannelUpdateWork injectChannelUpdateWork(ChannelUpdateWork instance) {
      ChannelUpdateWork_MembersInjector.injectChannelHandler(instance, lemuroidApplicationComponentImpl.channelHandlerProvider.get());
      return instance;
    }

    @Override
    public void inject(ChannelUpdateWork work) {
      injectChannelUpdateWork(work);
    }
  }

  /**
   * SaveSyncWork receives the save sync manager and the settings manager, both application-wide.
   */
  public static final class SaveSyncWorkSubcomponentImpl implements WorkerBindingModule_BindSaveSyncWork.SaveSyncWorkSubcomponent {
    private final SaveSyncWorkSubcomponentImpl saveSyncWorkSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public SaveSyncWorkSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, SaveSyncWork work) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private SaveSyncWork injectSaveSyncWork(SaveSyncWork instance) {
      SaveSyncWork_MembersInjector.injectSaveSyncManager(instance, (SaveSyncManager) lemuroidApplicationComponentImpl.saveSyncManagerImplProvider.get());
      SaveSyncWork_MembersInjector.injectSettingsManager(instance, lemuroidApplicationComponentImpl.settingsManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SaveSyncWork work) {
      injectSaveSyncWork(work);
    }
  }

  /**
   * CoreUpdateWork receives the database, the core updater from coreManagerProvider and the cores
   * selection.
   */
  public static final class CoreUpdateWorkSubcomponentImpl implements WorkerBindingModule_BindCoreUpdateWork.CoreUpdateWorkSubcomponent {
    private final CoreUpdateWorkSubcomponentImpl coreUpdateWorkSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public CoreUpdateWorkSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, CoreUpdateWork work) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private CoreUpdateWork injectCoreUpdateWork(CoreUpdateWork instance) {
      CoreUpdateWork_MembersInjector.injectRetrogradeDatabase(instance, lemuroidApplicationComponentImpl.retrogradeDbProvider.get());
      CoreUpdateWork_MembersInjector.injectCoreUpdater(instance, lemuroidApplicationComponentImpl.coreManagerProvider.get());
      CoreUpdateWork_MembersInjector.injectCoresSelection(instance, lemuroidApplicationComponentImpl.coresSelectionProvider.get());
      return instance;
    }

    @Override
    public void inject(CoreUpdateWork work) {
      injectCoreUpdateWork(work);
    }
  }

  /**
   * LibraryIndexWork receives only the library; a first get() builds the library over its four
   * inputs.
   */
  public static final class LibraryIndexWorkSubcomponentImpl implements WorkerBindingModule_BindLibraryIndexWork.LibraryIndexWorkSubcomponent {
    private final LibraryIndexWorkSubcomponentImpl libraryIndexWorkSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public LibraryIndexWorkSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, LibraryIndexWork work) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private LibraryIndexWork injectLibraryIndexWork(LibraryIndexWork instance) {
      LibraryIndexWork_MembersInjector.injectLemuroidLibrary(instance, lemuroidApplicationComponentImpl.lemuroidLibraryProvider.get());
      return instance;
    }

    @Override
    public void inject(LibraryIndexWork work) {
      injectLibraryIndexWork(work);
    }
  }

  /**
   * Mobile shortcut binding activity: root injector plus input device manager, like its TV
   * counterpart.
   */
  public static final class GamePadShortcutBindingActivitySubcomponentImpl implements LemuroidApplicationModule_GamepadShortcutBindingActivity.GamePadShortcutBindingActivitySubcomponent {
    private final GamePadShortcutBindingActivitySubcomponentImpl gamePadShortcutBindingActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public GamePadShortcutBindingActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, GamePadShortcutBindingActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private GamePadShortcutBindingActivity injectGamePadShortcutBindingActivity(
        GamePadShortcutBindingActivity instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      GamePadShortcutBindingActivity_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(GamePadShortcutBindingActivity activity) {
      injectGamePadShortcutBindingActivity(activity);
    }
  }

  /**
   * Mobile game pad binding activity: same two members as the TV variant.
   */
  public static final class GamePadBindingActivitySubcomponentImpl implements LemuroidApplicationModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent {
    private final GamePadBindingActivitySubcomponentImpl gamePadBindingActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public GamePadBindingActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, GamePadBindingActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private GamePadBindingActivity injectGamePadBindingActivity(GamePadBindingActivity instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      GamePadBindingActivity_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(GamePadBindingActivity activity) {
      injectGamePadBindingActivity(activity);
    }
  }

  /**
   * Storage picker launcher: root injector plus the shared directories manager.
   */
  public static final class StorageFrameworkPickerLauncherSubcomponentImpl implements LemuroidApplicationModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent {
    private final StorageFrameworkPickerLauncherSubcomponentImpl storageFrameworkPickerLauncherSubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public StorageFrameworkPickerLauncherSubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, StorageFrameworkPickerLauncher launcher) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private StorageFrameworkPickerLauncher injectStorageFrameworkPickerLauncher(
        StorageFrameworkPickerLauncher instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      StorageFrameworkPickerLauncher_MembersInjector.injectDirectoriesManager(instance, lemuroidApplicationComponentImpl.directoriesManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(StorageFrameworkPickerLauncher launcher) {
      injectStorageFrameworkPickerLauncher(launcher);
    }
  }

  /**
   * Game menu activity; unlike the TV menu it uses the RetrogradeComponentActivity members
   * injector for the injector field.
   */
  public static final class GameMenuActivitySubcomponentImpl implements LemuroidApplicationModule_GameMenuActivity.GameMenuActivitySubcomponent {
    private final GameMenuActivitySubcomponentImpl gameMenuActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public GameMenuActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, GameMenuActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private GameMenuActivity injectGameMenuActivity(GameMenuActivity instance) {
      // RetrogradeComponentActivity variant, as with MainActivity, while the other activities use
      // the RetrogradeActivity variant.
      RetrogradeComponentActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      GameMenuActivity_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      GameMenuActivity_MembersInjector.injectStatesManager(instance, lemuroidApplicationComponentImpl.statesManagerProvider.get());
      GameMenuActivity_MembersInjector.injectStatesPreviewManager(instance, lemuroidApplicationComponentImpl.statesPreviewManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(GameMenuActivity activity) {
      injectGameMenuActivity(activity);
    }
  }

  /**
   * Mobile game activity: eleven members in total, the injector plus ten services from root
   * providers.
   */
  public static final class GameActivitySubcomponentImpl implements LemuroidApplicationModule_GameActivity.GameActivitySubcomponent {
    private final GameActivitySubcomponentImpl gameActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public GameActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, GameActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private GameActivity injectGameActivity(GameActivity instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      BaseGameActivity_MembersInjector.injectSettingsManager(instance, lemuroidApplicationComponentImpl.settingsManagerProvider.get());
      BaseGameActivity_MembersInjector.injectStatesManager(instance, lemuroidApplicationComponentImpl.statesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectStatesPreviewManager(instance, lemuroidApplicationComponentImpl.statesPreviewManagerProvider.get());
      BaseGameActivity_MembersInjector.injectLegacySavesManager(instance, lemuroidApplicationComponentImpl.savesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectCoreVariablesManager(instance, lemuroidApplicationComponentImpl.coreVariablesManagerProvider.get());
      BaseGameActivity_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      BaseGameActivity_MembersInjector.injectGameLoader(instance, lemuroidApplicationComponentImpl.gameLoaderProvider.get());
      BaseGameActivity_MembersInjector.injectControllerConfigsManager(instance, lemuroidApplicationComponentImpl.retroControllerManagerProvider.get());
      BaseGameActivity_MembersInjector.injectRumbleManager(instance, lemuroidApplicationComponentImpl.rumbleManagerProvider.get());
      // As on the TV side, the provider is wrapped with DoubleCheck.lazy instead of calling
      // get().
      BaseGameActivity_MembersInjector.injectSharedPreferences(instance, DoubleCheck.lazy(lemuroidApplicationComponentImpl.sharedPreferencesProvider));
      return instance;
    }

    @Override
    public void inject(GameActivity activity) {
      injectGameActivity(activity);
    }
  }

  /**
   * External launcher: root injector plus database, game launch task handler, cores selection and
   * game launcher.
   */
  public static final class ExternalGameLauncherActivitySubcomponentImpl implements LemuroidApplicationModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent {
    private final ExternalGameLauncherActivitySubcomponentImpl externalGameLauncherActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    public ExternalGameLauncherActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, ExternalGameLauncherActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @CanIgnoreReturnValue
    private ExternalGameLauncherActivity injectExternalGameLauncherActivity(
        ExternalGameLauncherActivity instance) {
      RetrogradeActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      ExternalGameLauncherActivity_MembersInjector.injectRetrogradeDatabase(instance, lemuroidApplicationComponentImpl.retrogradeDbProvider.get());
      ExternalGameLauncherActivity_MembersInjector.injectGameLaunchTaskHandler(instance, lemuroidApplicationComponentImpl.postGameHandlerProvider.get());
      ExternalGameLauncherActivity_MembersInjector.injectCoresSelection(instance, lemuroidApplicationComponentImpl.coresSelectionProvider.get());
      // The game launcher was built with the same cores selection and handler instances injected
      // on the two lines above.
      ExternalGameLauncherActivity_MembersInjector.injectGameLauncher(instance, lemuroidApplicationComponentImpl.gameLauncherProvider.get());
      return instance;
    }

    @Override
    public void inject(ExternalGameLauncherActivity activity) {
      injectExternalGameLauncherActivity(activity);
    }
  }

  /**
   * Activity-scoped subcomponent for the mobile main screen, caching one GameInteractor and one
   * SettingsInteractor per instance.
   */
  public static final class MainActivitySubcomponentImpl implements LemuroidApplicationModule_MainActivity.MainActivitySubcomponent {
    Provider<GameInteractor> gameInteractorProvider;

    Provider<MainActivity> instanceProvider;

    Provider<SettingsInteractor> settingsInteractorProvider;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    /**
     * Stores the root component before initialize, which reads its database, shortcuts, launcher
     * and directories providers.
     */
    public MainActivitySubcomponentImpl(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainActivity activity) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;

      initialize(activity);

    }

    private void initialize(final MainActivity activity) {
      // Must come first: both factories below receive this instance provider.
      this.instanceProvider = InstanceFactory.create(activity);
      // Same inputs as MainTVActivity's GameInteractor; this one is cached per MainActivity
      // subcomponent.
      this.gameInteractorProvider = DoubleCheck.provider(MainActivity_Module_GameInteractorFactory.create(instanceProvider, lemuroidApplicationComponentImpl.retrogradeDbProvider, lemuroidApplicationComponentImpl.shortcutsGeneratorProvider, lemuroidApplicationComponentImpl.gameLauncherProvider));
      // Same inputs as TVSettingsActivity's SettingsInteractor, built from the activity and the
      // shared directories manager.
      this.settingsInteractorProvider = DoubleCheck.provider(MainActivity_Module_SettingsInteractorFactory.create(instanceProvider, lemuroidApplicationComponentImpl.directoriesManagerProvider));
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      // MainActivity gets the root injector, whose map has only the twenty root entries and no
      // fragment entries.
      RetrogradeComponentActivity_MembersInjector.injectAndroidInjector(instance, lemuroidApplicationComponentImpl.dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectGameLaunchTaskHandler(instance, lemuroidApplicationComponentImpl.postGameHandlerProvider.get());
      MainActivity_MembersInjector.injectSaveSyncManager(instance, (SaveSyncManager) lemuroidApplicationComponentImpl.saveSyncManagerImplProvider.get());
      MainActivity_MembersInjector.injectRetrogradeDb(instance, lemuroidApplicationComponentImpl.retrogradeDbProvider.get());
      // The activity-scoped GameInteractor, built on this first get().
      MainActivity_MembersInjector.injectGameInteractor(instance, gameInteractorProvider.get());
      MainActivity_MembersInjector.injectBiosManager(instance, lemuroidApplicationComponentImpl.biosManagerProvider.get());
      MainActivity_MembersInjector.injectCoresSelection(instance, lemuroidApplicationComponentImpl.coresSelectionProvider.get());
      // Activity-scoped SettingsInteractor from this subcomponent.
      MainActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractorProvider.get());
      MainActivity_MembersInjector.injectInputDeviceManager(instance, lemuroidApplicationComponentImpl.inputDeviceManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * Fragment factory that captures both the root and one TVSettingsActivity subcomponent, so each
   * fragment it creates reads that activity's providers.
   */
  public static final class TVSettingsFragmentSubcomponentFactory implements TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final TVSettingsActivitySubcomponentImpl tVSettingsActivitySubcomponentImpl;

    /**
     * Private, yet reachable from the anonymous provider in TVSettingsActivitySubcomponentImpl
     * because both are nested in the same outer class.
     */
    private TVSettingsFragmentSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, TVSettingsActivitySubcomponentImpl tVSettingsActivitySubcomponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.tVSettingsActivitySubcomponentImpl = tVSettingsActivitySubcomponentImpl;
    }

    @Override
    public TVSettingsActivity_Module_TvSettingsFragment.TVSettingsFragmentSubcomponent create(TVSettingsFragment fragment) {
      // A null fragment fails here with NullPointerException before a subcomponent is built.
      Objects.requireNonNull(fragment);
      return new TVSettingsFragmentSubcomponentImpl(lemuroidApplicationComponentImpl, tVSettingsActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for TV settings activity subcomponents; each create() yields new activity-scoped
   * providers.
   */
  public static final class TVSettingsActivitySubcomponentFactory implements LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private TVSettingsActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidTVApplicationModule_TvSettingsActivity.TVSettingsActivitySubcomponent create(TVSettingsActivity activity) {
      // Null is rejected with NullPointerException before the subcomponent's initialize runs.
      Objects.requireNonNull(activity);
      return new TVSettingsActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * TV shortcut binding factory; stores only the root component.
   */
  public static final class TVGamePadShortcutBindingActivitySubcomponentFactory implements LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity.TVGamePadShortcutBindingActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private TVGamePadShortcutBindingActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidTVApplicationModule_TvGamePadShortcutBindingActivity.TVGamePadShortcutBindingActivitySubcomponent create(TVGamePadShortcutBindingActivity activity) {
      Objects.requireNonNull(activity);
      return new TVGamePadShortcutBindingActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * TV game pad binding factory; each create() checks for null and wraps the root component.
   */
  public static final class TVGamePadBindingActivitySubcomponentFactory implements LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private TVGamePadBindingActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidTVApplicationModule_TvGamePadBindingActivity.TVGamePadBindingActivitySubcomponent create(TVGamePadBindingActivity activity) {
      Objects.requireNonNull(activity);
      return new TVGamePadBindingActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * Folder picker activity factory; the activity is checked for null but not kept by the
   * subcomponent.
   */
  public static final class TVFolderPickerActivitySubcomponentFactory implements LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private TVFolderPickerActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidTVApplicationModule_TvFolderPickerActivity.TVFolderPickerActivitySubcomponent create(TVFolderPickerActivity activity) {
      Objects.requireNonNull(activity);
      return new TVFolderPickerActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * Folder picker launcher factory; same null check and root-only subcomponent.
   */
  public static final class TVFolderPickerLauncherSubcomponentFactory implements LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private TVFolderPickerLauncherSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidTVApplicationModule_TvFolderPickerLauncher.TVFolderPickerLauncherSubcomponent create(TVFolderPickerLauncher launcher) {
      Objects.requireNonNull(launcher);
      return new TVFolderPickerLauncherSubcomponentImpl(lemuroidApplicationComponentImpl, launcher);
    }
  }

  /**
   * TV game menu factory; creates a subcomponent that reads only root providers.
   */
  public static final class TVGameMenuActivitySubcomponentFactory implements LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private TVGameMenuActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidTVApplicationModule_TvGameMenuActivity.TVGameMenuActivitySubcomponent create(TVGameMenuActivity activity) {
      Objects.requireNonNull(activity);
      return new TVGameMenuActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * TV game activity factory; each create() yields a subcomponent that injects eleven members.
   */
  public static final class TVGameActivitySubcomponentFactory implements LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private TVGameActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidTVApplicationModule_TvGameActivity.TVGameActivitySubcomponent create(TVGameActivity activity) {
      Objects.requireNonNull(activity);
      return new TVGameActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * Fragment factories from here to TVHomeFragment capture both the root and one MainTVActivity
   * subcomponent.
   */
  public static final class TVDownloadManagerFragmentSubcomponentFactory implements MainTVActivity_Module_TvDownloadManagerFragment.TVDownloadManagerFragmentSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    private TVDownloadManagerFragmentSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public MainTVActivity_Module_TvDownloadManagerFragment.TVDownloadManagerFragmentSubcomponent create(TVDownloadManagerFragment fragment) {
      // Null fragments fail with NullPointerException even though this subcomponent injects
      // nothing.
      Objects.requireNonNull(fragment);
      return new TVDownloadManagerFragmentSubcomponentImpl(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Detail fragment factory; same two captured parents and null check.
   */
  public static final class TVBrowseGameDetailFragmentSubcomponentFactory implements MainTVActivity_Module_TvBrowseGameDetailFragment.TVBrowseGameDetailFragmentSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    private TVBrowseGameDetailFragmentSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public MainTVActivity_Module_TvBrowseGameDetailFragment.TVBrowseGameDetailFragmentSubcomponent create(TVBrowseGameDetailFragment fragment) {
      Objects.requireNonNull(fragment);
      return new TVBrowseGameDetailFragmentSubcomponentImpl(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * List fragment factory; same pattern, feeding a subcomponent with an empty inject.
   */
  public static final class TVBrowseGamesListFragmentSubcomponentFactory implements MainTVActivity_Module_TvBrowseGamesListFragment.TVBrowseGamesListFragmentSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    private TVBrowseGamesListFragmentSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public MainTVActivity_Module_TvBrowseGamesListFragment.TVBrowseGamesListFragmentSubcomponent create(TVBrowseGamesListFragment fragment) {
      Objects.requireNonNull(fragment);
      return new TVBrowseGamesListFragmentSubcomponentImpl(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Platform fragment factory; same pattern as the other browse factories.
   */
  public static final class TVBrowseGamesPlatformFragmentSubcomponentFactory implements MainTVActivity_Module_TvBrowseGamesPlatformFragment.TVBrowseGamesPlatformFragmentSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    private TVBrowseGamesPlatformFragmentSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public MainTVActivity_Module_TvBrowseGamesPlatformFragment.TVBrowseGamesPlatformFragmentSubcomponent create(TVBrowseGamesPlatformFragment fragment) {
      Objects.requireNonNull(fragment);
      return new TVBrowseGamesPlatformFragmentSubcomponentImpl(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Favorites factory; the subcomponent it creates reads the captured activity's GameInteractor.
   */
  public static final class TVFavoritesFragmentSubcomponentFactory implements MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    private TVFavoritesFragmentSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public MainTVActivity_Module_TvFavoritesFragment.TVFavoritesFragmentSubcomponent create(TVFavoritesFragment fragment) {
      Objects.requireNonNull(fragment);
      return new TVFavoritesFragmentSubcomponentImpl(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Search factory; same captured parents as favorites.
   */
  public static final class TVSearchFragmentSubcomponentFactory implements MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    private TVSearchFragmentSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public MainTVActivity_Module_TvSearchFragment.TVSearchFragmentSubcomponent create(TVSearchFragment fragment) {
      Objects.requireNonNull(fragment);
      return new TVSearchFragmentSubcomponentImpl(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Games factory; same captured parents, injecting database and GameInteractor.
   */
  public static final class TVGamesFragmentSubcomponentFactory implements MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    private TVGamesFragmentSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public MainTVActivity_Module_TvGamesFragment.TVGamesFragmentSubcomponent create(TVGamesFragment fragment) {
      Objects.requireNonNull(fragment);
      return new TVGamesFragmentSubcomponentImpl(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Home factory; its subcomponent also injects the save sync manager.
   */
  public static final class TVHomeFragmentSubcomponentFactory implements MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private final MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl;

    private TVHomeFragmentSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl, MainTVActivitySubcomponentImpl mainTVActivitySubcomponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
      this.mainTVActivitySubcomponentImpl = mainTVActivitySubcomponentImpl;
    }

    @Override
    public MainTVActivity_Module_TvHomeFragment.TVHomeFragmentSubcomponent create(TVHomeFragment fragment) {
      Objects.requireNonNull(fragment);
      return new TVHomeFragmentSubcomponentImpl(lemuroidApplicationComponentImpl, mainTVActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * MainTV activity factory; each create() runs a new initialize, giving the activity fresh
   * fragment factory providers and a fresh GameInteractor.
   */
  public static final class MainTVActivitySubcomponentFactory implements LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private MainTVActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidTVApplicationModule_TvMainActivity.MainTVActivitySubcomponent create(MainTVActivity activity) {
      Objects.requireNonNull(activity);
      return new MainTVActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * Worker factories from here to LibraryIndexWork reject null work and wrap only the root
   * component.
   */
  public static final class CacheCleanerWorkSubcomponentFactory implements WorkerBindingModule_BindCacheCleanerWork.CacheCleanerWorkSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private CacheCleanerWorkSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public WorkerBindingModule_BindCacheCleanerWork.CacheCleanerWorkSubcomponent create(CacheCleanerWork work) {
      Objects.requireNonNull(work);
      return new CacheCleanerWorkSubcomponentImpl(lemuroidApplicationComponentImpl, work);
    }
  }

  /**
   * Channel update worker factory; root-only subcomponent.
   */
  public static final class ChannelUpdateWorkSubcomponentFactory implements WorkerBindingModule_BindChannelUpdateWork.ChannelUpdateWorkSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private ChannelUpdateWorkSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public WorkerBindingModule_BindChannelUpdateWork.ChannelUpdateWorkSubcomponent create(ChannelUpdateWork work) {
      Objects.requireNonNull(work);
      return new ChannelUpdateWorkSubcomponentImpl(lemuroidApplicationComponentImpl, work);
    }
  }

  /**
   * Save sync worker factory; root-only subcomponent.
   */
  public static final class SaveSyncWorkSubcomponentFactory implements WorkerBindingModule_BindSaveSyncWork.SaveSyncWorkSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private SaveSyncWorkSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public WorkerBindingModule_BindSaveSyncWork.SaveSyncWorkSubcomponent create(SaveSyncWork work) {
      Objects.requireNonNull(work);
      return new SaveSyncWorkSubcomponentImpl(lemuroidApplicationComponentImpl, work);
    }
  }

  /**
   * Core update worker factory; root-only subcomponent.
   */
  public static final class CoreUpdateWorkSubcomponentFactory implements WorkerBindingModule_BindCoreUpdateWork.CoreUpdateWorkSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private CoreUpdateWorkSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public WorkerBindingModule_BindCoreUpdateWork.CoreUpdateWorkSubcomponent create(CoreUpdateWork work) {
      Objects.requireNonNull(work);
      return new CoreUpdateWorkSubcomponentImpl(lemuroidApplicationComponentImpl, work);
    }
  }

  /**
   * Library index worker factory; root-only subcomponent.
   */
  public static final class LibraryIndexWorkSubcomponentFactory implements WorkerBindingModule_BindLibraryIndexWork.LibraryIndexWorkSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private LibraryIndexWorkSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public WorkerBindingModule_BindLibraryIndexWork.LibraryIndexWorkSubcomponent create(LibraryIndexWork work) {
      Objects.requireNonNull(work);
      return new LibraryIndexWorkSubcomponentImpl(lemuroidApplicationComponentImpl, work);
    }
  }

  /**
   * Mobile shortcut binding factory; null check, then a root-only subcomponent.
   */
  public static final class GamePadShortcutBindingActivitySubcomponentFactory implements LemuroidApplicationModule_GamepadShortcutBindingActivity.GamePadShortcutBindingActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private GamePadShortcutBindingActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidApplicationModule_GamepadShortcutBindingActivity.GamePadShortcutBindingActivitySubcomponent create(GamePadShortcutBindingActivity activity) {
      Objects.requireNonNull(activity);
      return new GamePadShortcutBindingActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * Mobile game pad binding factory; same shape.
   */
  public static final class GamePadBindingActivitySubcomponentFactory implements LemuroidApplicationModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private GamePadBindingActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidApplicationModule_GamepadBindingActivity.GamePadBindingActivitySubcomponent create(GamePadBindingActivity activity) {
      Objects.requireNonNull(activity);
      return new GamePadBindingActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * Storage picker launcher factory; same shape.
   */
  public static final class StorageFrameworkPickerLauncherSubcomponentFactory implements LemuroidApplicationModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private StorageFrameworkPickerLauncherSubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidApplicationModule_StorageFrameworkPickerLauncher.StorageFrameworkPickerLauncherSubcomponent create(StorageFrameworkPickerLauncher launcher) {
      Objects.requireNonNull(launcher);
      return new StorageFrameworkPickerLauncherSubcomponentImpl(lemuroidApplicationComponentImpl, launcher);
    }
  }

  /**
   * Game menu factory; same shape.
   */
  public static final class GameMenuActivitySubcomponentFactory implements LemuroidApplicationModule_GameMenuActivity.GameMenuActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private GameMenuActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidApplicationModule_GameMenuActivity.GameMenuActivitySubcomponent create(GameMenuActivity activity) {
      Objects.requireNonNull(activity);
      return new GameMenuActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * Mobile game activity factory; same shape, feeding the eleven-member injection.
   */
  public static final class GameActivitySubcomponentFactory implements LemuroidApplicationModule_GameActivity.GameActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private GameActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidApplicationModule_GameActivity.GameActivitySubcomponent create(GameActivity activity) {
      Objects.requireNonNull(activity);
      return new GameActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * External launcher factory; same shape.
   */
  public static final class ExternalGameLauncherActivitySubcomponentFactory implements LemuroidApplicationModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private ExternalGameLauncherActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidApplicationModule_ExternalGameLauncherActivity.ExternalGameLauncherActivitySubcomponent create(ExternalGameLauncherActivity activity) {
      Objects.requireNonNull(activity);
      return new ExternalGameLauncherActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }

  /**
   * MainActivity factory; each create() builds a subcomponent that runs its own initialize and so
   * caches interactors per activity.
   */
  public static final class MainActivitySubcomponentFactory implements LemuroidApplicationModule_MainActivity.MainActivitySubcomponent.Factory {
    private final LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl;

    private MainActivitySubcomponentFactory(LemuroidApplicationComponentImpl lemuroidApplicationComponentImpl) {
      this.lemuroidApplicationComponentImpl = lemuroidApplicationComponentImpl;
    }

    @Override
    public LemuroidApplicationModule_MainActivity.MainActivitySubcomponent create(MainActivity activity) {
      Objects.requireNonNull(activity);
      return new MainActivitySubcomponentImpl(lemuroidApplicationComponentImpl, activity);
    }
  }
}
