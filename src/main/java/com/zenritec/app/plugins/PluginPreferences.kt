package com.zenritec.app.plugins

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zenritec.app.ui.StringDecoder

/**
 * Persists plugin-related configuration using SharedPreferences.
 *
 * Manages:
 *   - Plugin repository URLs
 *   - Installed plugin metadata (version, file name, entry class, installation timestamp)
 *   - Active plugin source ID
 *   - IDs of disabled plugins
 */
class PluginPreferences(context: Context) {
    /**
     * Private mode keeps this preferences file readable only by this app.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(StringDecoder.decode(8964398915509432708L), Context.MODE_PRIVATE)

    private val gson = Gson()

    @Keep
    data class InstalledPluginInfo(
        @SerializedName("pluginId") val pluginId: String = StringDecoder.decode(8964397167457743236L),
        @SerializedName("version") val version: String = StringDecoder.decode(8964397163162775940L),
        @SerializedName("fileName") val fileName: String? = null,
        @SerializedName("entryClass") val entryClass: String? = null,
        @SerializedName("installedAt") val installedAt: Long = System.currentTimeMillis()
    )

    /** Returns all saved repository URLs. */
    fun getRepositoryUrls(): List<String> {
        val json = prefs.getString(KEY_REPOSITORIES, null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<String>>() {}.type
            // Gson returns null for stored "null" or empty text; the !! turns that into an
            // exception, so the caller gets an empty list.
            gson.fromJson<List<String>>(json, type)!!
        } catch (_: Exception) {
            emptyList()
        }
    }

    /**
     * Adds a repository URL if it is not saved yet.
     *
     * @param url Repository URL to add.
     */
    fun addRepositoryUrl(url: String) {
        val current = getRepositoryUrls().toMutableList()
        // Duplicates are skipped, so each URL is stored once, in the order it was added.
        if (!current.contains(url)) {
            current.add(url)
            prefs.edit().putString(KEY_REPOSITORIES, gson.toJson(current)).apply()
        }
    }

    /**
     * Removes a saved repository URL.
     *
     * @param url Repository URL to remove.
     */
    fun removeRepositoryUrl(url: String) {
        val current = getRepositoryUrls().toMutableList()
        // Removing an absent URL still rewrites the list, unchanged.
        current.remove(url)
        prefs.edit().putString(KEY_REPOSITORIES, gson.toJson(current)).apply()
    }

    /**
     * Reads the saved installed-plugin metadata map.
     * Entries with a blank key, a missing value or a blank file name are dropped,
     * and the cleaned map is written back if anything was dropped.
     * Returns an empty map if nothing is saved or the data cannot be parsed.
     */
    fun getInstalledPlugins(): Map<String, InstalledPluginInfo> {
        val json = prefs.getString(KEY_INSTALLED_PLUGINS, null) ?: return emptyMap()
        return try {
            val type = object : TypeToken<Map<String, InstalledPluginInfo>>() {}.type
            // Read with nullable values because a JSON null entry parses to null despite the
            // declared type.
            val parsed = gson.fromJson<Map<String, InstalledPluginInfo?>>(json, type)
            val cleaned = parsed
                .orEmpty()
                .filterKeys { it.isNotBlank() }
                .filterValues { value ->
                    value != null && !value.fileName.isNullOrBlank()
                }
                .mapValues { (_, value) ->
                    // filterValues guarantees non-null
                    value!!
                }
            // Rewrite only when entries were dropped, so later reads skip the cleanup; a null
            // parse leaves the stored text alone.
            if (parsed != null && parsed.size != cleaned.size) {
                prefs.edit()
                    .putString(KEY_INSTALLED_PLUGINS, gson.toJson(cleaned))
                    .apply()
            }
            cleaned
        } catch (_: Exception) {
            emptyMap()
        }
    }

    /**
     * Persists a single installed-plugin entry, keyed by pluginId.
     *
     * @param info Plugin info to save.
     */
    fun saveInstalledPlugin(info: InstalledPluginInfo) {
        val current = getInstalledPlugins().toMutableMap()
        // A second save with the same pluginId replaces the earlier entry.
        current[info.pluginId] = info
        prefs.edit().putString(KEY_INSTALLED_PLUGINS, gson.toJson(current)).apply()
    }

    /** Removes an installed plugin entry by pluginId. */
    fun removeInstalledPlugin(pluginId: String) {
        val current = getInstalledPlugins().toMutableMap()
        current.remove(pluginId)
        prefs.edit().putString(KEY_INSTALLED_PLUGINS, gson.toJson(current)).apply()
    }

    /** Persists the active plugin source ID (null clears it). */
    fun setActiveSourceId(sourceId: String?) {
        // Storing null through putString removes the key, so the getter returns null again.
        prefs.edit().putString(KEY_ACTIVE_SOURCE_ID, sourceId).apply()
    }

    /** Returns the active plugin source ID, or null if none is set. */
    fun getActiveSourceId(): String? = prefs.getString(KEY_ACTIVE_SOURCE_ID, null)

    /** Returns the IDs of all currently disabled plugins. */
    fun getDisabledPluginIds(): Set<String> =
        prefs.getStringSet(KEY_DISABLED_PLUGINS, emptySet()) ?: emptySet()

    /** Returns true unless the plugin is disabled. */
    fun isPluginEnabled(pluginId: String): Boolean =
        !getDisabledPluginIds().contains(pluginId)

    /** Enables or disables a plugin. */
    fun setPluginEnabled(pluginId: String, enabled: Boolean) {
        // The set from getStringSet must not be modified in place, so a copy is edited and stored.
        val current = getDisabledPluginIds().toMutableSet()
        if (enabled) {
            current.remove(pluginId)
        } else {
            current.add(pluginId)
        }
        prefs.edit().putStringSet(KEY_DISABLED_PLUGINS, current).apply()
    }

    companion object {
        private val PREF_NAME = StringDecoder.decode(8964397648494080388L)
        private val KEY_REPOSITORIES = StringDecoder.decode(8964397562594734468L)
        private val KEY_INSTALLED_PLUGINS = StringDecoder.decode(8964397463810486660L)
        private val KEY_ACTIVE_SOURCE_ID = StringDecoder.decode(8964397386501075332L)
        private val KEY_DISABLED_PLUGINS = StringDecoder.decode(8964397313486631300L)
    }
}
