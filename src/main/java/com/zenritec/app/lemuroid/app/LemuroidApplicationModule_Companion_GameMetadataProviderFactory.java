/*
 * Supplies GameMetadataProvider objects backed by a LibretroDBManager. get() resolves the
 * LibretroDBManager provider and passes it to the static gameMetadataProvider, which calls
 * LemuroidApplicationModule.Companion.gameMetadataProvider.
 */
package com.zenritec.app.lemuroid.app;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.lib.library.metadata.GameMetadataProvider;
import com.zenritec.app.lemuroid.metadata.libretrodb.db.LibretroDBManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_GameMetadataProviderFactory implements Factory<GameMetadataProvider> {
    /**
     * The only dependency, held as a provider so it is fetched on each get() rather than at
     * construction.
     */
    private final Provider<LibretroDBManager> libretroDBManagerProvider;

    private LemuroidApplicationModule_Companion_GameMetadataProviderFactory(Provider<LibretroDBManager> libretroDBManagerProvider) {
        this.libretroDBManagerProvider = libretroDBManagerProvider;
    }

    public static LemuroidApplicationModule_Companion_GameMetadataProviderFactory create(Provider<LibretroDBManager> libretroDBManagerProvider) {
        return new LemuroidApplicationModule_Companion_GameMetadataProviderFactory(libretroDBManagerProvider);
    }

    public static GameMetadataProvider gameMetadataProvider(LibretroDBManager libretroDBManager) {
        GameMetadataProvider provider = LemuroidApplicationModule.Companion.gameMetadataProvider(libretroDBManager);
        // Throws NullPointerException if the module returned null; otherwise the module's object
        // is returned as is.
        Preconditions.checkNotNull(provider);
        return provider;
    }

    @Override
    public GameMetadataProvider get() {
        // Nothing is cached: a second get() repeats the lookup and the module call.
        return gameMetadataProvider(this.libretroDBManagerProvider.get());
    }
}
