/*
 * Installs one repository plugin under a shared semaphore that limits how many installs run at
 * once. Progress goes to a listener built from the shared array, this index and the total.
 */
package com.zenritec.app.ui

import android.content.Context

import com.zenritec.app.plugins.PluginRepository
import com.zenritec.plugin.api.RepoPlugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore

class PluginInstallCoroutine(
    private val semaphore: Semaphore,
    private val repo: PluginRepository,
    private val plugin: RepoPlugin,
    private val context: Context,
    private val progress: FloatArray,
    private val index: Int,
    private val onProgress: (Float) -> Unit,
    private val total: Int

) : suspend (CoroutineScope) -> Boolean {


    override suspend fun invoke(p1: CoroutineScope): Boolean {
        semaphore.acquire()
        try {
            val listener = InstallProgressListener(progress, index, onProgress, total)
            return repo.installPlugin(plugin, context, false, listener)
        } finally {
            semaphore.release()
        }
    }
}
