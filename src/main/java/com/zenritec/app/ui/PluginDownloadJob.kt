/*
 * Starts one async job per plugin on Dispatchers.IO inside a supervisor scope. Each job goes
 * through downloadSinglePlugin to a PluginInstallCoroutine that shares the semaphore, repository,
 * weights array and progress callback with every other job. Each job also gets the plugin's
 * position in the list as its index. A failure is caught and logged when its job is awaited, and
 * it never cancels the other jobs. concurrentLimit appears only in the warning text.
 */
package com.zenritec.app.ui

import android.content.Context
import android.util.Log

import com.zenritec.app.plugins.PluginRepository
import com.zenritec.plugin.api.RepoPlugin

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Semaphore

/**
 * Unduh semua plugin paralel; Semaphore membatasi concurrency.
 * Task yang gagal hanya dicatat ke log.
 */
internal suspend fun downloadPlugins(
    plugins: ArrayList<RepoPlugin>,
    semaphore: Semaphore,
    repository: PluginRepository,
    context: Context,
    weights: FloatArray,
    callbackProgress: (Float) -> Unit,
    concurrentLimit: Int,
) {
    // supervisorScope returns only after every async child has finished.
    supervisorScope {
        val startedDownloadList = mutableListOf<Deferred<Unit>>()

        // The index from forEachIndexed is the plugin's position in plugins, which becomes its
        // slot in weights.
        plugins.forEachIndexed { index, plugin ->
            val deferred = async(Dispatchers.IO) {
                downloadSinglePlugin(
                    semaphore = semaphore,
                    repository = repository,
                    plugin = plugin,
                    context = context,
                    weights = weights,
                    index = index,
                    callbackProgress = callbackProgress,
                    concurrentLimit = concurrentLimit,
                )
            }
            startedDownloadList.add(deferred)
        }

        // Every job is already running at this point, so the await order only changes when each
        // failure is logged, not the download order.
        startedDownloadList.forEach { deferred ->
            try {
                // await rethrows the exception of a failed child. Under supervisorScope that
                // failure stays in its own Deferred and does not cancel its siblings.
                deferred.await()
            } catch (e: Exception) {
                Log.w("SplashPluginDownloader", "Download task gagal: ${e.message}")
            }
        }
    }
}

/**
 * One plugin of [downloadPlugins]: installed (downloaded and recorded, loaded later) under the shared
 * semaphore, its progress kept at [index] of [weights].
 */
internal suspend fun downloadSinglePlugin(
    semaphore: Semaphore,
    repository: PluginRepository,
    plugin: RepoPlugin,
    context: Context,
    weights: FloatArray,
    index: Int,
    callbackProgress: (Float) -> Unit,
    concurrentLimit: Int,
) {
    // coroutineScope gives PluginInstallCoroutine a scope and returns only after any children it
    // launches have finished.
    coroutineScope {
        // A false result is logged here instead of thrown, so downloadPlugins sees no exception
        // for this case.
        if (!PluginInstallCoroutine(semaphore, repository, plugin, context, weights, index, callbackProgress, weights.size).invoke(this)) {
            Log.w("SplashPluginDownloader", "Download gagal: ${plugin.id} (limit $concurrentLimit)")
        }
    }
}
