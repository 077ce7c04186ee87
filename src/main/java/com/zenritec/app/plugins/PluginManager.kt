/*
 * Keeps one process-wide registry of movie-source plugins and publishes their sources, the chosen
 * source, per-plugin summaries and a loading flag as StateFlows for the UI. initialize must run
 * first, because the context, loader and preferences it sets are used by almost every other call.
 * Plugins from files go from the installed list in preferences, to a file in the plugin directory,
 * to PluginLoader, then through onLoad and getSources into the loadedPlugins map. Built-in plugins
 * skip the file and preference steps. Every change to the map ends in refreshSourcesList, which
 * rebuilds the flows and re-picks the active source. autoFetchAndInstallPlugins compares
 * repository entries with installed versions, installs new or newer ones, and unloads plugins that
 * no repository lists.
 */
package com.zenritec.app.plugins

import android.content.Context
import android.util.Log
import com.zenritec.app.ui.StringDecoder
import com.zenritec.plugin.api.MovieSourceProvider
import com.zenritec.plugin.api.PluginApi
import com.zenritec.plugin.api.PluginInfo
import com.zenritec.plugin.api.ViMovieSourcePlugin
import com.zenritec.plugin.api.network.SecureOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient
import java.io.File

/**
 * PluginManager - Central manager for loading, unloading, and managing all plugins.
 */
object PluginManager {

    /**
     * Used as the tag only by the warning in reloadAllPlugins; the other log calls build their tag
     * inline.
     */
    private val TAG = StringDecoder.decode(8964404331463192964L)
    private val PLUGIN_DIR = StringDecoder.decode(8964404271333650820L)

    @JvmField
    val DEFAULT_REPO_URL: String = StringDecoder.decode(8964404206909141380L)

    /**
     * These three lateinit fields are assigned only in initialize. Reading any of them earlier
     * throws UninitializedPropertyAccessException, which is why isInitialized and clearPluginCache
     * check before use.
     */
    private lateinit var context: Context
    private lateinit var pluginLoader: PluginLoader
    /**
     * Public to read, but only initialize can replace it.
     */
    lateinit var preferences: PluginPreferences
        private set

    // All currently loaded plugins: pluginId → LoadedPlugin
    private val loadedPlugins = mutableMapOf<String, LoadedPlugin>()

    // All source providers from all plugins
    private val _allSources = MutableStateFlow<List<MovieSourceProvider>>(emptyList())
    /**
     * Holds every loaded plugin's sources in loadedPlugins iteration order. mutableMapOf keeps
     * insertion order, so a plugin reloaded under an existing id keeps its old place in this list.
     */
    val allSources: StateFlow<List<MovieSourceProvider>> = _allSources.asStateFlow()

    // Currently active source provider
    private val _activeSource = MutableStateFlow<MovieSourceProvider?>(null)
    /**
     * Can be null while no source exists; getActiveSource falls back to the first source in that
     * case.
     */
    val activeSource: StateFlow<MovieSourceProvider?> = _activeSource.asStateFlow()

    // Loaded plugin infos for UI display
    private val _loadedPluginInfos = MutableStateFlow<List<LoadedPluginInfo>>(emptyList())
    /**
     * Rebuilt together with allSources, so both flows always describe the same set of plugins.
     */
    val loadedPluginInfos: StateFlow<List<LoadedPluginInfo>> = _loadedPluginInfos.asStateFlow()

    /**
     * Set to true only for the length of loadAllPlugins; loadPlugin and the auto-fetch path do not
     * change it.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Must run before any other member. The context is stored first because getPluginDir, called
     * at the end, reads context.filesDir. A second call replaces the loader and preferences but
     * keeps loadedPlugins.
     */
    fun initialize(appContext: Context) {
        // Keeps the application context rather than the caller's, because this object lives for
        // the whole process.
        context = appContext.applicationContext
        // Cho lõi plugin biết về ứng dụng hiện tại
        val client: OkHttpClient = SecureOkHttpClient.Builder(context).build()
        // Gives the plugin API the context and the OkHttpClient built on the line above, before
        // any plugin is loaded.
        PluginApi.init(context, client, false)
        pluginLoader = PluginLoader(context)
        preferences = PluginPreferences(context)
        getPluginDir().mkdirs()
        StringDecoder.decode(8964411662972367236L)
        StringDecoder.decode(8964411602842825092L) + getPluginDir().absolutePath
    }

    /**
     * Load all enabled plugins from the plugin directory.
     */
    fun loadAllPlugins() {
        // Raised before any work so the UI can show progress; lowered at the end of the method.
        _isLoading.value = true
        val pluginDir = getPluginDir()
        // If the installed list cannot be read, it is treated as empty, so startup goes on with no
        // file plugins instead of failing.
        val installed = try {
            preferences.getInstalledPlugins()
        } catch (e: Throwable) {
            Log.e(StringDecoder.decode(8964410876993352068L), StringDecoder.decode(8964410816863809924L) + e.message)
            emptyMap()
        }

        StringDecoder.decode(8964410666539954564L)
        StringDecoder.decode(8964410606410412420L) + pluginDir.absolutePath
        StringDecoder.decode(8964410507626164612L)
        StringDecoder.decode(8964410447496622468L) + installed.size

        // Each entry has its own try. Catching Throwable also covers class-loading Errors, so one
        // broken plugin does not stop the others.
        installed.forEach { (pluginId, info) ->
            try {
                // Disabled plugins are skipped but stay in the installed list, so enabling one
                // later only needs another load.
                if (!preferences.isPluginEnabled(pluginId)) {
                    StringDecoder.decode(8964410310057668996L)
                    StringDecoder.decode(8964410249928126852L)
                    StringDecoder.decode(8964410215568388484L)
                    return@forEach
                }

                // An entry with no file name cannot be loaded, so it is removed from preferences
                // for good.
                val fileName = info?.fileName
                if (fileName.isNullOrBlank()) {
                    Log.w(
                        StringDecoder.decode(8964410116784140676L),
                        StringDecoder.decode(8964410056654598532L) + pluginId + StringDecoder.decode(8964410022294860164L)
                    )
                    preferences.removeInstalledPlugin(pluginId)
                    return@forEach
                }

                // The stored name is resolved inside the plugin directory; loadPlugin saves only
                // pluginFile.name, so this gives back the same path.
                val pluginFile = File(pluginDir, fileName)
                // If the file is gone, the stale preference entry is pruned and the plugin is not
                // loaded on later starts.
                if (!pluginFile.exists()) {
                    Log.w(
                        StringDecoder.decode(8964409734532051332L),
                        StringDecoder.decode(8964409674402509188L) + fileName + StringDecoder.decode(8964409571323294084L)
                    )
                    // Xoá khỏi danh sách installed vì file không còn
                    preferences.removeInstalledPlugin(pluginId)
                    return@forEach
                }

                // loadPlugin saves the entry again and refreshes the flows for each plugin, so N
                // loaded plugins cause N + 1 refreshes in total.
                loadPlugin(pluginFile, info.entryClass)
            } catch (e: Throwable) {
                Log.e(
                    StringDecoder.decode(8964409386639700356L),
                    StringDecoder.decode(8964409326510158212L) + pluginId + StringDecoder.decode(8964409227725910404L) + e.message,
                    e
                )
            }
        }

        // Needed even when no plugin loaded, for example when all are disabled, so the flows still
        // show the built-in plugins.
        refreshSourcesList()
        _isLoading.value = false
        StringDecoder.decode(8964409214841008516L)
        StringDecoder.decode(8964409154711466372L) + _allSources.value.size
    }

    /**
     * Tải các plugin dành riêng cho chế độ debug được liệt kê trong registry.
     * Mỗi plugin debug được đăng ký qua [registerBuiltinPlugin].
     */
    fun loadDebugPlugins() {
        StringDecoder.decode(8964406015090372996L)
        StringDecoder.decode(8964405954960830852L)
        // Each registry entry is a class name. It is created by reflection through its no-argument
        // constructor and then registered as a built-in plugin.
        DebugPluginRegistry.pluginClassNames.forEach { className ->
            try {
                val clazz = Class.forName(className)
                // If the class does not implement ViMovieSourcePlugin, the safe cast gives null,
                // which is logged as an error instead of thrown.
                val plugin = clazz.getDeclaredConstructor().newInstance() as? ViMovieSourcePlugin
                if (plugin != null) {
                    registerBuiltinPlugin(plugin)
                    StringDecoder.decode(8964405783162139012L)
                    StringDecoder.decode(8964405723032596868L) + plugin.pluginInfo.name +
                        StringDecoder.decode(8964405628543316356L) + plugin.pluginInfo.version
                } else {
                    Log.e(
                        StringDecoder.decode(8964405615658414468L),
                        StringDecoder.decode(8964405555528872324L) + className + StringDecoder.decode(8964405525464101252L)
                    )
                }
            } catch (e: ClassNotFoundException) {
                // A class name that is not present only produces a warning; the loop moves on to
                // the next name.
                Log.w(
                    StringDecoder.decode(8964405353665409412L),
                    StringDecoder.decode(8964405293535867268L) + className + StringDecoder.decode(8964405160391881092L)
                )
            } catch (e: Throwable) {
                Log.e(StringDecoder.decode(8964405040132796804L), StringDecoder.decode(8964404980003254660L) + className, e)
            }
        }
        StringDecoder.decode(8964404851154235780L)
        StringDecoder.decode(8964404791024693636L) + _allSources.value.size
    }

    /**
     * Load a single plugin from a file.
     */
    fun loadPlugin(pluginFile: File, entryClassName: String? = null): Boolean {
        // If the loader returns null, the method returns false and leaves the map, the preferences
        // and the flows unchanged.
        val plugin = pluginLoader.loadPluginFromFile(pluginFile, entryClassName)
        if (plugin == null) {
            Log.e(StringDecoder.decode(8964408897013428612L), StringDecoder.decode(8964408836883886468L) + pluginFile.name)
            return false
        }

        return try {
            // Unload existing version if present
            loadedPlugins[plugin.pluginInfo.id]?.instance?.onUnload()

            // onLoad runs before getSources, and the sources are read only once; LoadedPlugin
            // keeps this list for later use.
            plugin.onLoad()
            val sources = plugin.getSources()
            // Keyed by the plugin's own id, not by file name, so a different file that declares
            // the same id replaces this entry.
            loadedPlugins[plugin.pluginInfo.id] = LoadedPlugin(
                info = plugin.pluginInfo,
                instance = plugin,
                sources = sources,
                isBuiltin = false
            )

            // Save to preferences
            preferences.saveInstalledPlugin(
                PluginPreferences.InstalledPluginInfo(
                    plugin.pluginInfo.id,
                    plugin.pluginInfo.version,
                    pluginFile.name,
                    entryClassName
                )
            )

            refreshSourcesList()
            StringDecoder.decode(8964408660790227332L)
            StringDecoder.decode(8964408600660685188L) + plugin.pluginInfo.name +
                StringDecoder.decode(8964408531941208452L) + sources.size + StringDecoder.decode(8964408501876437380L)
            true
        } catch (e: Throwable) {
            Log.e(
                StringDecoder.decode(8964408463221731716L),
                StringDecoder.decode(8964408403092189572L) + pluginFile.name + StringDecoder.decode(8964408287128072580L) + e.message,
                e
            )
            // Any exception from onUnload, onLoad, getSources or saving lands here and is reported
            // as failure.
            false
        }
    }

    /**
     * Register a built-in plugin (not from a file).
     */
    fun registerBuiltinPlugin(plugin: ViMovieSourcePlugin) {
        // Built-in plugins are marked isBuiltin and are never written to preferences. They
        // therefore survive reloadAllPlugins and deleteAllPlugins and are never looked for on
        // disk. The same id as a file plugin overwrites that entry without calling its onUnload.
        try {
            plugin.onLoad()
            val sources = plugin.getSources()
            loadedPlugins[plugin.pluginInfo.id] = LoadedPlugin(
                info = plugin.pluginInfo,
                instance = plugin,
                sources = sources,
                isBuiltin = true
            )
            StringDecoder.decode(8964411400979362180L)
            StringDecoder.decode(8964411340849820036L) + plugin.pluginInfo.name +
                StringDecoder.decode(8964411216295768452L) + sources.size + StringDecoder.decode(8964411186230997380L)
            refreshSourcesList()
        } catch (e: Throwable) {
            Log.e(StringDecoder.decode(8964411147576291716L), StringDecoder.decode(8964411087446749572L) + e.message, e)
        }
    }

    /**
     * Unload a plugin by ID.
     */
    fun unloadPlugin(pluginId: String) {
        // The entry leaves the map first. Errors from onUnload are only warned about, so the file,
        // cache and preference cleanup below still runs.
        val existing = loadedPlugins.remove(pluginId)
        if (existing != null) {
            try {
                existing.instance.onUnload()
            } catch (t: Throwable) {
                Log.w(
                    StringDecoder.decode(8964408235588465028L),
                    StringDecoder.decode(8964408175458922884L) + pluginId + StringDecoder.decode(8964408072379707780L) + t.message
                )
            }
        }

        // The file is deleted based on preferences, so it goes even when the plugin was not
        // loaded, for example when it was disabled.
        val info = preferences.getInstalledPlugins()[pluginId]
        val fileName = info?.fileName
        if (!fileName.isNullOrBlank()) {
            val pluginFile = File(getPluginDir(), fileName)
            if (pluginFile.exists()) pluginFile.delete()
            // Drops the loader's cached data for this file so a later install under the same name
            // is not served stale code.
            pluginLoader.clearPluginCache(fileName)
        }

        preferences.removeInstalledPlugin(pluginId)

        // Reset active source if it belonged to the removed plugin
        val activeProviderId = _activeSource.value?.sourceInfo?.id
        // Only the sources of a plugin that was actually in the map are checked. If the active
        // source is "a" and the removed plugin provided "a", the active source and the saved id
        // are cleared, and the refresh below then selects the first remaining source.
        val removedWasActive = activeProviderId != null &&
            (existing?.sources?.any { it.sourceInfo.id == activeProviderId } ?: false)

        if (removedWasActive) {
            _activeSource.value = null
            preferences.setActiveSourceId(null)
        }

        refreshSourcesList()
        StringDecoder.decode(8964407900581015940L) + pluginId + StringDecoder.decode(8964407840451473796L)
    }

    /**
     * Set the active source provider.
     */
    fun setActiveSource(sourceId: String?) {
        // Null means "no preference": the first source becomes active and the saved id is cleared.
        // An id that matches no source changes nothing at all.
        if (sourceId == null) {
            _activeSource.value = _allSources.value.firstOrNull()
            preferences.setActiveSourceId(null)
            return
        }
        val source = getSourceById(sourceId)
        if (source != null) {
            _activeSource.value = source
            preferences.setActiveSourceId(sourceId)
        }
    }

    /**
     * Get the currently active source.
     */
    fun getActiveSource(): MovieSourceProvider? {
        // Unlike the activeSource flow, this never returns null while at least one source is
        // loaded.
        return _activeSource.value ?: _allSources.value.firstOrNull()
    }

    /**
     * Get all available sources.
     */
    fun getAllSources(): List<MovieSourceProvider> {
        return _allSources.value
    }

    /**
     * Get a source by its ID.
     */
    fun getSourceById(sourceId: String): MovieSourceProvider? {
        // If two plugins expose the same source id, the one earlier in map order wins.
        return _allSources.value.firstOrNull { it.sourceInfo.id == sourceId }
    }

    /**
     * Get all loaded plugin infos.
     */
    fun getLoadedPlugins(): List<LoadedPluginInfo> = _loadedPluginInfos.value

    /**
     * Reload all plugins (for "Reload plugins" feature).
     */
    fun reloadAllPlugins() {
        StringDecoder.decode(8964407763142062468L)
        StringDecoder.decode(8964407703012520324L)

        // filter returns new maps, so clearing loadedPlugins below does not empty these copies.
        // Built-in plugins are put back untouched and are not unloaded.
        val builtins = loadedPlugins.filter { it.value.isBuiltin }
        val others = loadedPlugins.filter { !it.value.isBuiltin }

        others.forEach { (pluginId, loaded) ->
            try {
                loaded.instance.onUnload()
            } catch (t: Throwable) {
                Log.w(TAG, "onUnload threw during reload for plugin " + pluginId, t)
            }
        }
        // The map must hold only built-in plugins before loadAllPlugins runs, so each file plugin
        // is loaded fresh and not treated as a replacement.
        loadedPlugins.clear()
        loadedPlugins.putAll(builtins)

        // The dex cache is cleared before reloading so classes are rebuilt from the current plugin
        // files.
        pluginLoader.clearDexCache()
        loadAllPlugins()
    }

    /**
     * Clear plugin cache for a specific plugin file.
     */
    fun clearPluginCache(pluginFileName: String) {
        // Can be called before initialize; in that case it does nothing instead of throwing.
        if (::pluginLoader.isInitialized) {
            pluginLoader.clearPluginCache(pluginFileName)
        }
    }

    /**
     * Delete all downloaded plugin files and reset plugin state.
     */
    fun deleteAllPlugins() {
        StringDecoder.decode(8964407539803763076L)
        StringDecoder.decode(8964407479674220932L)

        // Same split as in reloadAllPlugins: built-in plugins are kept and only file plugins get
        // onUnload.
        val builtins = loadedPlugins.filter { it.value.isBuiltin }
        val others = loadedPlugins.filter { !it.value.isBuiltin }

        others.forEach { (pluginId, loaded) ->
            try {
                loaded.instance.onUnload()
            } catch (t: Throwable) {
                Log.w(
                    StringDecoder.decode(8964407337940300164L),
                    StringDecoder.decode(8964407277810758020L) + pluginId + StringDecoder.decode(8964407174731542916L) + t.message
                )
            }
        }

        loadedPlugins.clear()
        loadedPlugins.putAll(builtins)

        // Deletes every file in the plugin directory, including ones not listed in preferences.
        // listFiles returns null if the directory cannot be listed, and then nothing is deleted.
        getPluginDir().listFiles()?.forEach { file ->
            StringDecoder.decode(8964407088832196996L)
            StringDecoder.decode(8964407028702654852L) + file.name
            file.delete()
        }

        preferences.getInstalledPlugins().keys.forEach { pluginId ->
            preferences.removeInstalledPlugin(pluginId)
        }

        pluginLoader.clearDexCache()
        // Chosen from the old source list, limited to sources of built-in plugins. The saved
        // active id is not cleared here, so refreshSourcesList may still replace this choice: a
        // saved id that matches a built-in source wins, a saved id that matches none falls back to
        // the first source, and no saved id keeps this pick.
        _activeSource.value = _allSources.value.firstOrNull { source ->
            builtins.values.any { builtin -> builtin.sources.contains(source) }
        }
        refreshSourcesList()

        StringDecoder.decode(8964406771004617092L)
        StringDecoder.decode(8964406710875074948L)
    }

    /**
     * Auto-fetch plugins from repository and install them.
     * Nếu plugin mới có version cao hơn plugin cũ, sẽ tải về.
     * Chạy trên Dispatchers.IO, gọi từ bất kỳ thread nào.
     */
    suspend fun autoFetchAndInstallPlugins() = withContext(Dispatchers.IO) {
        try {
            StringDecoder.decode(8964403854721823108L)
            StringDecoder.decode(8964403794592280964L)

            // Load repository URLs
            val repoUrls = preferences.getRepositoryUrls().toMutableList()
            // The default repository is always checked and is also saved, so it appears in the
            // stored list afterwards.
            if (!repoUrls.contains(
                    DEFAULT_REPO_URL
                )
            ) {
                preferences.addRepositoryUrl(DEFAULT_REPO_URL)
                repoUrls.add(DEFAULT_REPO_URL)
            }

            val repository = PluginRepository()
            val allRemotePluginIds = mutableSetOf<String>()
            // Becomes false if any repository returns null or throws. The orphan cleanup below
            // then does not run, so an unreachable repository does not cause its plugins to be
            // uninstalled.
            var allReposFetched = true

            for (repoUrl in repoUrls) {
                try {
                    val repo = repository.fetchRepository(repoUrl)
                    if (repo == null) {
                        allReposFetched = false
                        Log.w(
                            StringDecoder.decode(8964402450267517316L),
                            StringDecoder.decode(8964402390137975172L) + repoUrl
                        )
                        continue
                    }

                    StringDecoder.decode(8964402252699021700L)
                    StringDecoder.decode(8964402192569479556L) + repo.name +
                        StringDecoder.decode(8964402115260068228L) + repo.plugins.size + StringDecoder.decode(8964402085195297156L)

                    val installedPlugins = preferences.getInstalledPlugins()
                    // Ids are collected before installing, so a plugin whose install fails still
                    // counts as listed and is not treated as orphaned.
                    allRemotePluginIds.addAll(repo.plugins.map { it.id })

                    for (entry in repo.plugins) {
                        val installed = installedPlugins[entry.id]
                        // With no installed record, the plugin is downloaded regardless of
                        // version.
                        if (installed == null) {
                            // Chưa cài → tải về
                            StringDecoder.decode(8964401707238175108L)
                            StringDecoder.decode(8964401647108632964L) + entry.name +
                                StringDecoder.decode(8964401544029417860L) + entry.version
                            val success = repository.installPlugin(entry, context)
                            if (success) {
                                StringDecoder.decode(8964401496784777604L)
                                StringDecoder.decode(8964401436655235460L) + entry.name
                            } else {
                                Log.e(
                                    StringDecoder.decode(8964401329281053060L),
                                    StringDecoder.decode(8964401269151510916L) + entry.name
                                )
                            }
                        } else if (isNewerVersion(entry.version, installed.version)) {
                            // Có bản mới hơn → tải về
                            StringDecoder.decode(8964401183252164996L)
                            StringDecoder.decode(8964401123122622852L) + entry.name + installed.version +
                                StringDecoder.decode(8964401045813211524L) + entry.version
                            val success = repository.installPlugin(entry, context)
                            if (success) {
                                StringDecoder.decode(8964400994273603972L)
                                StringDecoder.decode(8964400934144061828L) + entry.name
                            } else {
                                Log.e(
                                    StringDecoder.decode(8964400835359814020L),
                                    StringDecoder.decode(8964400775230271876L) + entry.name
                                )
                            }
                        } else {
                            // Đã là version mới nhất → bỏ qua
                            StringDecoder.decode(8964400693625893252L)
                            StringDecoder.decode(8964400633496351108L) + entry.name +
                                StringDecoder.decode(8964400513237266820L) + entry.version
                        }
                    }
                } catch (e: Exception) {
                    allReposFetched = false
                    Log.e(
                        StringDecoder.decode(8964400500352364932L),
                        StringDecoder.decode(8964400440222822788L) + repoUrl + StringDecoder.decode(8964400341438574980L) + e.message,
                        e
                    )
                }
            }

            // Unload installed plugins that are not listed in any repository
            if (allReposFetched) {
                // Any installed id, enabled or not, that no repository listed goes through
                // unloadPlugin, which also deletes its file and preference entry.
                val orphanedPluginIds = preferences.getInstalledPlugins().keys.filterNot { it in allRemotePluginIds }
                orphanedPluginIds.forEach { pluginId ->
                    StringDecoder.decode(8964401995000983940L) + pluginId
                    StringDecoder.decode(8964401934871441796L)
                    unloadPlugin(pluginId)
                }
            }

            Log.d(
                StringDecoder.decode(8964400328553673092L),
                StringDecoder.decode(8964400268424130948L) + _allSources.value.size
            )
        } catch (e: Exception) {
            Log.e(StringDecoder.decode(8964400109510340996L), StringDecoder.decode(8964400049380798852L) + e.message, e)
        }
    }

    /**
     * So sánh phiên bản: trả về true nếu [newVersion] cao hơn [currentVersion].
     * Nếu [currentVersion] trống thì bản mới luôn được coi là cao hơn.
     */
    private fun isNewerVersion(newVersion: String?, currentVersion: String?): Boolean {
        // A blank remote version never counts as newer, and a blank installed version always
        // loses. Both strings are split into parts; parts that are not numbers count as 0 and the
        // shorter list is padded with 0. Parts [1,10] against [1,9] give true, because the
        // comparison is numeric and not by text. Parts [1,2] against [1,2,0] are equal and give
        // false.
        if (newVersion.isNullOrBlank()) return false
        if (currentVersion.isNullOrBlank()) return true
        return try {
            val newParts = newVersion.split(StringDecoder.decode(8964404627815936388L)).map { it.toIntOrNull() ?: 0 }
            val oldParts = currentVersion.split(StringDecoder.decode(8964404619226001796L)).map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(newParts.size, oldParts.size)) {
                val newPart = newParts.getOrElse(i) { 0 }
                val oldPart = oldParts.getOrElse(i) { 0 }
                if (newPart > oldPart) return true
                if (newPart < oldPart) return false
            }
            false
        } catch (e: Exception) {
            Log.w(StringDecoder.decode(8964404610636067204L), StringDecoder.decode(8964404550506525060L) + e)
            // If parsing throws, any difference between the two strings counts as newer.
            newVersion != currentVersion
        }
    }

    fun getPluginDir(): File {
        // A subfolder of the app's internal filesDir, created on demand. This requires that
        // initialize has set the context.
        val dir = File(context.filesDir, StringDecoder.decode(8964406182594097540L))
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * Rebuilds both flows from the map. isEnabled is read again from preferences each time, so
     * toggling a plugin shows up after the next refresh.
     */
    private fun refreshSourcesList() {
        val sources = mutableListOf<MovieSourceProvider>()
        val infos = mutableListOf<LoadedPluginInfo>()

        loadedPlugins.forEach { (pluginId, loaded) ->
            sources.addAll(loaded.sources)
            infos.add(LoadedPluginInfo(
                info = loaded.info,
                isBuiltin = loaded.isBuiltin,
                isEnabled = preferences.isPluginEnabled(pluginId),
                sourceCount = loaded.sources.size
            ))
        }

        // New list objects are assigned, so StateFlow sees a changed value and collectors are
        // notified.
        _allSources.value = sources
        _loadedPluginInfos.value = infos

        // Auto-select last active or first source
        val lastActiveId = preferences.getActiveSourceId()
        // Example: the saved id is "x" and the sources are [a, b]. Since no source is "x", a
        // becomes active. With no saved id, the current choice is kept unless it is null.
        if (lastActiveId != null) {
            val lastActive = sources.firstOrNull { it.sourceInfo.id == lastActiveId }
            if (lastActive != null) {
                _activeSource.value = lastActive
            } else {
                // Saved source no longer exists, fall back to first source
                _activeSource.value = sources.firstOrNull()
            }
        } else if (_activeSource.value == null) {
            _activeSource.value = sources.firstOrNull()
        }
    }

    /**
     * Checks only context, because initialize assigns it before the loader and preferences.
     */
    fun isInitialized(): Boolean = ::context.isInitialized

    // ── Data Classes ─────────────────────────────────────────────────

    data class LoadedPluginInfo(
        val info: PluginInfo,
        val isBuiltin: Boolean,
        val isEnabled: Boolean,
        val sourceCount: Int
    )

    /**
     * The sources are taken once at load time, and refreshSourcesList reuses this list instead of
     * calling getSources again.
     */
    data class LoadedPlugin(
        val info: PluginInfo,
        val instance: ViMovieSourcePlugin,
        val sources: List<MovieSourceProvider>,
        val isBuiltin: Boolean = false
    )
}
