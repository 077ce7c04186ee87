/*
 * Provides CoreUpdater objects, under the method name coreManager, from a DirectoriesManager and a
 * Retrofit instance. get() resolves both providers, DirectoriesManager first, and passes them to
 * the static coreManager, which forwards to LemuroidApplicationModule.Companion.coreManager. No
 * instance is kept, so repeated get() calls repeat the lookups and the module call.
 */
package com.zenritec.app.lemuroid.app;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.core.CoreUpdater;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_CoreManagerFactory implements Factory<CoreUpdater> {
    private final Provider<DirectoriesManager> directoriesManagerProvider;
    private final Provider<Retrofit> retrofitProvider;

    private LemuroidApplicationModule_Companion_CoreManagerFactory(Provider<DirectoriesManager> directoriesManagerProvider, Provider<Retrofit> retrofitProvider) {
        this.directoriesManagerProvider = directoriesManagerProvider;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Both the directories and Retrofit are required. The result is checked with
     * Preconditions.checkNotNull before return.
     */
    public static CoreUpdater coreManager(DirectoriesManager directoriesManager, Retrofit retrofit) {
        CoreUpdater updater = LemuroidApplicationModule.Companion.coreManager(directoriesManager, retrofit);
        Preconditions.checkNotNull(updater);
        return updater;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static LemuroidApplicationModule_Companion_CoreManagerFactory create(Provider<DirectoriesManager> directoriesManagerProvider, Provider<Retrofit> retrofitProvider) {
        return new LemuroidApplicationModule_Companion_CoreManagerFactory(directoriesManagerProvider, retrofitProvider);
    }

    @Override
    public CoreUpdater get() {
        // A failure in the DirectoriesManager provider stops the call before Retrofit is asked
        // for, and a null module result ends in NullPointerException from checkNotNull.
        return coreManager(this.directoriesManagerProvider.get(), this.retrofitProvider.get());
    }
}
