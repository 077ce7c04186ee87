/*
 * Fetches a JSON plugin manifest over HTTP, compares it with installed plugins, and downloads,
 * loads and records plugin files. fetchRepository parses the manifest into a RepoManifest, and
 * checkUpdates filters its entries against PluginManager.preferences. installPlugin chains
 * downloadPlugin, PluginManager.loadPlugin and saveInstalledPlugin in that order. Both HTTP calls
 * run on Dispatchers.IO through one lazily built OkHttpClient held in the companion object. Fetch
 * and download failures are logged and returned as null rather than thrown.
 */
package com.zenritec.app.plugins

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.zenritec.app.App
import com.zenritec.app.support.ComposeMarker
import com.zenritec.app.support.decodeString
import com.zenritec.plugin.api.RepoManifest
import com.zenritec.plugin.api.RepoPlugin
import com.zenritec.plugin.api.network.SecureOkHttpClient
import com.zenritec.plugin.api.network.applyDoh
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Remote plugin repository handler
 * Fetches plugin manifests and downloads plugin files
 */
@ComposeMarker
class PluginRepository {
    private val gson = Gson()

    /**
     * Delegates to the companion's client, so every instance reuses one connection pool and its
     * settings.
     */
    private val httpClient: OkHttpClient
        get() = sharedHttpClient

    /**
     * Fetch the list of available plugins from a repository URL
     */
    suspend fun fetchRepository(repoUrl: String): RepoManifest? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(repoUrl)
                .header(decodeString(7485254552762949913), decodeString(7485254522698178841))
                .header(decodeString(7485254449683734809), decodeString(7485254402439094553))
                .build()

            // execute() blocks, which is why the whole body runs inside
            // withContext(Dispatchers.IO).
            val response = httpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                Log.e(decodeString(7485254295064912153), decodeString(7485254222050468121) + response.code)
                return@withContext null
            }

            // A missing or blank body returns null before Gson is called.
            val body = response.body?.string()
            if (body.isNullOrBlank()) {
                Log.e(decodeString(7485254076021580057), decodeString(7485254003007136025))
                return@withContext null
            }

            val manifest = gson.fromJson(body, RepoManifest::class.java)
            manifest
        } catch (e: Exception) {
            // Any exception, including network errors and malformed JSON, becomes a null result.
            Log.e(decodeString(7485253620755046681), decodeString(7485253547740602649) + e.message, e)
            null
        }
    }

    /**
     * Check which plugins have updates available
     */
    fun checkUpdates(manifest: RepoManifest): List<RepoPlugin> {
        val installedPlugins = PluginManager.preferences.getInstalledPlugins()
        // Only plugins already installed are considered, and versions are compared for inequality,
        // not order, so local "1.2" against remote "1.1" is also listed.
        return manifest.plugins.filter { remote ->
            val local = installedPlugins[remote.id]
            local != null && local.version != remote.version
        }
    }

    /**
     * Download a plugin file
     */
    suspend fun downloadPlugin(
        plugin: RepoPlugin,
        context: Context,
        onProgress: ((downloaded: Long, total: Long) -> Unit)? = null
    ): File? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(plugin.url)
                .header(decodeString(7485251155443818777), decodeString(7485251108199178521))
                .build()

            val response = httpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                Log.e(decodeString(7485251000824996121), decodeString(7485250927810552089) + response.code)
                return@withContext null
            }

            // Without a body there is nothing to write, so no file is created and old versions
            // stay in place.
            val rawBody = response.body ?: run {
                Log.e(decodeString(7485250786076631321), decodeString(7485250713062187289))
                return@withContext null
            }

            // Wrap in progress-tracking body if callback provided
            val body = if (onProgress != null) ProgressResponseBody(rawBody, onProgress) else rawBody

            val pluginDir = PluginManager.getPluginDir()
            // For id "foo" and version "2" the name is "foo_2" plus a fixed suffix.
            val fileName = "${plugin.id}_${plugin.version}" + decodeString(7485250541263495449)
            val file = File(pluginDir, fileName)
            // Rejects names that escape the plugin directory: an id such as "../x" or "a/b" gives
            // a canonical parent other than pluginDir.
            if (file.canonicalFile.parentFile != pluginDir.canonicalFile) {
                Log.e(TAG, "Invalid plugin file name: $fileName")
                return@withContext null
            }

            // Remove old versions of this plugin
            pluginDir.listFiles()?.filter {
                // Every file starting with this id and an underscore is treated as another version
                // of the same plugin.
                it.name.startsWith("${plugin.id}_") && it.name != fileName
            }?.forEach {
                // The cache entry is cleared by file name before that file is deleted.
                PluginManager.clearPluginCache(it.name)
                // The file is made writable again before deletion.
                it.setWritable(true)
                it.delete()
            }

            // Remove existing same-version file
            if (file.exists()) {
                file.setWritable(true)
                file.delete()
            }

            // Writing starts only after cleanup, so a failed copy leaves no earlier version of
            // this plugin behind; the stream is copied in COPY_BUFFER_SIZE chunks, and reads
            // report progress when a callback was given.
            FileOutputStream(file).use { output ->
                body.byteStream().use { input ->
                    input.copyTo(output, COPY_BUFFER_SIZE)
                }
            }

            file
        } catch (e: Exception) {
            Log.e(decodeString(7485250176191275289), decodeString(7485250103176831257) + e.message, e)
            null
        }
    }

    /**
     * Install a plugin from the repository (download + load + save preferences)
     */
    suspend fun installPlugin(
        plugin: RepoPlugin,
        context: Context,
        loadAfterDownload: Boolean = true,
        onProgress: ((downloaded: Long, total: Long) -> Unit)? = null
    ): Boolean = withContext(Dispatchers.IO) {
        // A failed download stops installation before anything is loaded or saved.
        val file = downloadPlugin(plugin, context, onProgress) ?: run {
            Log.e(decodeString(7485248415254683929), decodeString(7485248342240239897) + plugin.name)
            return@withContext false
        }

        if (loadAfterDownload) {
            // When loading fails, the downloaded file is deleted and no preference entry is
            // written; with loadAfterDownload false, the plugin is recorded without being loaded.
            val loaded = PluginManager.loadPlugin(file, plugin.entryClass)
            if (!loaded) {
                Log.e(decodeString(7485248221981155609), decodeString(7485248148966711577) + plugin.name)
                file.delete()
                return@withContext false
            }
        }

        // Save to preferences
        PluginManager.preferences.saveInstalledPlugin(
            PluginPreferences.InstalledPluginInfo(
                pluginId = plugin.id,
                version = plugin.version,
                fileName = file.name,
                entryClass = plugin.entryClass
            )
        )

        true
    }

    /**
     * Download & install from a direct URL (no repository metadata)
     */
    suspend fun installFromDirectUrl(
        url: String,
        pluginId: String,
        entryClass: String,
        context: Context
    ): Boolean {
        // The version is a fixed prefix plus the current milliseconds, so each call yields a new
        // file name, and downloadPlugin then deletes files from earlier installs of the same id.
        val plugin = RepoPlugin(
            id = pluginId,
            name = pluginId,
            version = decodeString(7485248591348343065) + System.currentTimeMillis(),
            url = url,
            entryClass = entryClass
        )
        return installPlugin(plugin, context)
    }

    companion object {
        private val TAG = decodeString(7485248488269127961)
        /**
         * 64 KiB per read during the file copy.
         */
        private const val COPY_BUFFER_SIZE = 65536

        /**
         * Built on first use and then shared by all instances, so App.instance must already be set
         * when the first request is made.
         */
        private val sharedHttpClient: OkHttpClient by lazy {
            SecureOkHttpClient.Builder(App.instance)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .customize {
                    // Redirects are followed, so the final response may come from a different host
                    // than the given URL.
                    followRedirects(true)
                    applyDoh(App.instance)
                }
                .build()
        }
    }
}
