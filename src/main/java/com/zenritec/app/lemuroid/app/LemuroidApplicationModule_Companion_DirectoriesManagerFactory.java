package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.ViewFinder;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager;

/**
 * Builds the DirectoriesManager from a Context. The BIOS, core updater, migration handler and game
 * loader factories in this package take it as input.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_DirectoriesManagerFactory implements Factory<DirectoriesManager> {
    private final Provider2<Context> contextProvider;

    private LemuroidApplicationModule_Companion_DirectoriesManagerFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LemuroidApplicationModule_Companion_DirectoriesManagerFactory create(Provider2<Context> contextProvider) {
        return new LemuroidApplicationModule_Companion_DirectoriesManagerFactory(contextProvider);
    }

    /**
     * The Context is the only dependency. The result is checked with ViewFinder.checkNotNull
     * before return.
     */
    public static DirectoriesManager directoriesManager(Context context) {
        DirectoriesManager manager = LemuroidApplicationModule.Companion.directoriesManager(context);
        ViewFinder.checkNotNull(manager);
        return manager;
    }

    @Override
    public DirectoriesManager get() {
        // The Context is fetched on every call.
        return directoriesManager(this.contextProvider.get());
    }
}
