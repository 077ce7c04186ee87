/*
 * Syncs the local plugins with the manifest of the first stored repository. It unloads plugins the
 * manifest no longer lists and deletes their files. It then downloads plugins that are missing or
 * outdated, running at most three at once. The result is false when there is no context, when the
 * manifest is empty or null, or when any exception occurs, and cancellation is rethrown.
 * onProgress receives 1.0 on success and on caught errors, but not on the missing-context or
 * empty-manifest paths.
 */
package com.zenritec.app.ui

import android.content.Context
import android.util.Log
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.io.File

object SplashPluginDownloader : PluginDownloader {
    /**
     * This must be set before downloadPlugins is called; while it is null, the call returns false
     * at once.
     */
    public var appContext: Context? = null

    public override suspend fun downloadPlugins(onProgress: (Float) -> Unit): Boolean {
        val context = this.appContext ?: return false

        val pluginRepository = PluginRepository()
        try {
            // When no repository URLs are stored, the default repository URL is used.
            val manifest = pluginRepository.fetchRepository(PluginManager.preferences.getRepositoryUrls().firstOrNull() ?: PluginManager.DEFAULT_REPO_URL)
            if (manifest == null || manifest.plugins.isEmpty()) {
                Log.w("SplashPluginDownloader", "Manifest kosong/null")
                return false
            }
            val manifestIds = manifest.plugins.map { it.id }.toSet()
            val installedPlugins = PluginManager.preferences.getInstalledPlugins()
            val pluginDir = PluginManager.getPluginDir()

            // Unload installed plugins that are no longer listed in the manifest
            installedPlugins.keys.filter { it !in manifestIds }.forEach { PluginManager.unloadPlugin(it) }

            // Plugin files that may stay in the plugin directory
            val expectedFiles = manifest.plugins.map { "${it.id}_${it.version}.viplay" }
            // The stored file names of plugins that are still listed are also kept. A file whose
            // name differs from the id_version.viplay pattern (for id abc and version 2, that is
            // abc_2.viplay) therefore survives the cleanup.
            val installedFiles = installedPlugins.filterKeys { it in manifestIds }.values.mapNotNull { info ->
                info?.fileName?.takeUnless { it.isBlank() }
            }
            val keepFiles = (expectedFiles + installedFiles).toSet()
            pluginDir.listFiles()?.let { files ->
                files.filter { it.extension == "viplay" && it.name !in keepFiles }.forEach { file ->
                    PluginManager.clearPluginCache(file.name)
                    // The plugin's cache entry is cleared before its file is deleted.
                    file.delete()
                }
            }

            // Plugins that are missing, outdated or whose file is gone
            val toDownload = manifest.plugins.filter { plugin ->
                val info = installedPlugins[plugin.id]
                val fileName = info?.fileName
                // A plugin is skipped only if it is installed with the same version and its
                // recorded, non-blank file still exists in the plugin directory.
                !(info != null && info.version == plugin.version &&
                    fileName != null && !fileName.isBlank() &&
                    File(pluginDir, fileName).exists())
            }
            if (toDownload.isEmpty()) {
                onProgress.invoke(1.0f)
                return true
            }
            val total = toDownload.size
            val progress = FloatArray(total)
            // At most three downloads run at the same time
            val semaphore = Semaphore(3)
            // coroutineScope returns only after every launched install has finished. An exception
            // that escapes one install cancels the others and is caught by the outer catch.
            coroutineScope {
                toDownload.forEachIndexed { index, plugin ->
                    launch {
                        PluginInstallCoroutine(semaphore, pluginRepository, plugin, context, progress, index, onProgress, total).invoke(this)
                    }
                }
            }
            onProgress.invoke(1.0f)
            return true
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Log.e("SplashPluginDownloader", "Gagal download plugin", exception)
            onProgress.invoke(1.0f)
            return false
        }
    }
}
