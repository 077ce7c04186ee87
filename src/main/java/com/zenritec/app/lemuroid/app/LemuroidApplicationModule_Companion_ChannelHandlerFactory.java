/*
 * Creates ChannelHandler objects from three dependencies: an Android Context, the
 * RetrogradeDatabase and a Retrofit instance. The graph builds the factory with create(), passing
 * one provider per dependency. get() resolves all three and passes them to channelHandler, which
 * delegates to LemuroidApplicationModule.Companion.channelHandler and rejects a null result with
 * NullPointerException.
 */
package com.zenritec.app.lemuroid.app;

import android.content.Context;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import com.zenritec.app.lemuroid.app.tv.channel.ChannelHandler;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_ChannelHandlerFactory implements Factory<ChannelHandler> {
    /**
     * Kept unresolved; each provider is asked once per get(), never at construction.
     */
    private final Provider<Context> contextProvider;
    private final Provider<RetrogradeDatabase> retrogradeDatabaseProvider;
    private final Provider<Retrofit> retrofitProvider;

    private LemuroidApplicationModule_Companion_ChannelHandlerFactory(Provider<Context> contextProvider, Provider<RetrogradeDatabase> retrogradeDatabaseProvider, Provider<Retrofit> retrofitProvider) {
        this.contextProvider = contextProvider;
        this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static ChannelHandler channelHandler(Context context, RetrogradeDatabase retrogradeDatabase, Retrofit retrofit) {
        ChannelHandler handler = LemuroidApplicationModule.Companion.channelHandler(context, retrogradeDatabase, retrofit);
        Preconditions.checkNotNull(handler);
        return handler;
    }

    public static LemuroidApplicationModule_Companion_ChannelHandlerFactory create(Provider<Context> contextProvider, Provider<RetrogradeDatabase> retrogradeDatabaseProvider, Provider<Retrofit> retrofitProvider) {
        return new LemuroidApplicationModule_Companion_ChannelHandlerFactory(contextProvider, retrogradeDatabaseProvider, retrofitProvider);
    }

    @Override
    public ChannelHandler get() {
        // Java evaluates the arguments left to right, so the Context is resolved before the
        // database and the database before Retrofit. If one provider throws, the later ones are
        // not called and the module is not reached.
        return channelHandler(this.contextProvider.get(), this.retrogradeDatabaseProvider.get(), this.retrofitProvider.get());
    }
}
