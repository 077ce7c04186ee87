package com.zenritec.app.lemuroid.app;

import android.content.Context;

import com.zenritec.app.ui.Retrofit;
import com.zenritec.app.ui.Factory;
import com.zenritec.app.ui.Provider2;
import com.zenritec.app.ui.ScopeMetadata;
import com.zenritec.app.ui.ViewFinder;
import com.zenritec.app.ui.QualifierMetadata;
import com.zenritec.app.ui.DaggerGenerated;
import com.zenritec.app.lemuroid.app.tv.channel.ChannelHandler;
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase;

/**
 * Supplies a ChannelHandler, which needs three dependencies: a Context, the RetrogradeDatabase and
 * a Retrofit.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LemuroidApplicationModule_Companion_ChannelHandlerFactory implements Factory<ChannelHandler> {
    private final Provider2<Context> contextProvider;
    private final Provider2<RetrogradeDatabase> retrogradeDatabaseProvider;
    private final Provider2<Retrofit> retrofitProvider;

    private LemuroidApplicationModule_Companion_ChannelHandlerFactory(Provider2<Context> contextProvider, Provider2<RetrogradeDatabase> retrogradeDatabaseProvider, Provider2<Retrofit> retrofitProvider) {
        this.contextProvider = contextProvider;
        this.retrogradeDatabaseProvider = retrogradeDatabaseProvider;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * This parameter order fixes the order of the module call. The three types differ, so a
     * swapped argument fails to compile instead of being wired wrongly.
     */
    public static ChannelHandler channelHandler(Context context, RetrogradeDatabase retrogradeDatabase, Retrofit retrofit) {
        ChannelHandler handler = LemuroidApplicationModule.Companion.channelHandler(context, retrogradeDatabase, retrofit);
        ViewFinder.checkNotNull(handler);
        return handler;
    }

    public static LemuroidApplicationModule_Companion_ChannelHandlerFactory create(Provider2<Context> contextProvider, Provider2<RetrogradeDatabase> retrogradeDatabaseProvider, Provider2<Retrofit> retrofitProvider) {
        return new LemuroidApplicationModule_Companion_ChannelHandlerFactory(contextProvider, retrogradeDatabaseProvider, retrofitProvider);
    }

    @Override
    public ChannelHandler get() {
        // Java evaluates these arguments left to right, so the Context is fetched first. If one
        // provider throws, the providers after it are not asked.
        return channelHandler(this.contextProvider.get(), this.retrogradeDatabaseProvider.get(), this.retrofitProvider.get());
    }
}
