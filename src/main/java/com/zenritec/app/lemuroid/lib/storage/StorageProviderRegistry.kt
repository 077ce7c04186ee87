/*
 * Holds the storage providers and stores each provider's on/off switch under its id in the
 * storage_providers preferences file. It also finds the provider that owns a game from the scheme
 * of the game's uri.
 */
package com.zenritec.app.lemuroid.lib.storage

import android.content.Context
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper

/** The storage providers, each enabled or not by its preference. */
class StorageProviderRegistry(context: Context, val providers: Set<StorageProvider>) {
    companion object {
        const val PREF_NAME = "storage_providers"
    }

    private val prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * If two providers claim the same scheme, toMap keeps the later one.
     */
    private val providersByScheme = providers.flatMap { p -> p.uriSchemes.map { it to p } }.toMap()

    /**
     * The filter runs again on every read, so enable and disable take effect at once. A provider
     * with no stored value falls back to its enabledByDefault.
     */
    val enabledProviders: Iterable<StorageProvider>
        get() = providers.filter { prefs.getBoolean(it.id, it.enabledByDefault) }

    fun enable(provider: StorageProvider) = prefs.edit().putBoolean(provider.id, true).apply()

    fun disable(provider: StorageProvider) = prefs.edit().putBoolean(provider.id, false).apply()

    fun getProvider(game: Game): StorageProvider =
        providersByScheme[android.net.Uri.parse(game.fileUri).scheme]
            ?: throw IllegalArgumentException("No storage provider for ${game.fileUri}")
}
