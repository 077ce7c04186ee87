/*
 * Supplies DirectoriesManager objects from an Android Context: get() resolves the Context provider
 * and forwards it through the static directoriesManager to
 * LemuroidApplicationModule.Companion.directoriesManager. Other factories here, such as those for
 * BiosManager, CoreUpdater and GameLoader, take a DirectoriesManager provider as input.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_DirectoriesManagerFactory implements Factory<DirectoriesManager> {
    private final Provider<Context> contextProvider;

    private LemuroidApplicationModule_Companion_DirectoriesManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Stores the Context provider without calling it.
     */
    public static LemuroidApplicationModule_Companion_DirectoriesManagerFactory create(Provider<Context> contextProvider) {
        return new LemuroidApplicationModule_Companion_DirectoriesManagerFactory(contextProvider);
    }

    /**
     * The Context is the only dependency. The result is checked with Preconditions.checkNotNull
     * before return.
     */
    public static DirectoriesManager directoriesManager(Context context) {
        DirectoriesManager manager = LemuroidApplicationModule.Companion.directoriesManager(context);
        Preconditions.checkNotNull(manager);
        return manager;
    }

    @Override
    public DirectoriesManager get() {
        // A null module result makes checkNotNull throw NullPointerException, and each call
        // repeats the Context lookup.
        return directoriesManager(this.contextProvider.get());
    }
}
