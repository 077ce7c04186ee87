/*
 * For each of five background work classes, declares a PerWorker-scoped injector contribution, so
 * the application's worker injector can find one by the work's class and inject its fields. Each
 * declaration is paired with a module that holds its subcomponent and the map binding of that
 * subcomponent's factory.
 */
package com.zenritec.app.lemuroid.app.utils

import com.zenritec.app.lemuroid.app.shared.library.CoreUpdateWork
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexWork
import com.zenritec.app.lemuroid.app.shared.savesync.SaveSyncWork
import com.zenritec.app.lemuroid.app.shared.storage.cache.CacheCleanerWork
import com.zenritec.app.lemuroid.app.tv.channel.ChannelUpdateWork
import com.zenritec.app.lemuroid.lib.injection.PerWorker
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The background work classes the application's worker injector can inject. */
@Module
abstract class WorkerBindingModule {
    /**
     * PerWorker scopes the contributed subcomponent, so its scoped bindings live once per injected
     * work.
     */
    @PerWorker
    @ContributesAndroidInjector
    abstract fun bindLibraryIndexWork(): LibraryIndexWork

    @PerWorker
    @ContributesAndroidInjector
    abstract fun bindCoreUpdateWork(): CoreUpdateWork

    @PerWorker
    @ContributesAndroidInjector
    abstract fun bindSaveSyncWork(): SaveSyncWork

    @PerWorker
    @ContributesAndroidInjector
    abstract fun bindChannelUpdateWork(): ChannelUpdateWork

    @PerWorker
    @ContributesAndroidInjector
    abstract fun bindCacheCleanerWork(): CacheCleanerWork
}
