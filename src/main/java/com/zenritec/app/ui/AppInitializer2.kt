/*
 * Runs a one-time setup: it builds a fixed localization and country, gets the downloader for
 * appContext, logs all three and stores them in ComposeStateFactory.
 */
package com.zenritec.app.ui

import android.content.Context

/**
 * Sets up the shared downloader, localization and country once.
 */
object AppInitializer2 {
    var initialized = false
    var config: ServiceConfig? = null
    /**
     * Must be assigned before initialize() is called, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var appContext: Context

    fun initialize() {
        if (!initialized) {
            val localization = Localization("id", "ID")
            val country = Country("ID")
            val downloaderInstance = Downloader.getInstance(appContext)

            Illuminants.logInfo(
                "Initializing with downloader={}, localization={}, country={}",
                downloaderInstance,
                localization,
                country,
            )
            ComposeStateFactory.downloader = downloaderInstance
            ComposeStateFactory.localization = localization
            ComposeStateFactory.country = country
            // Later calls see this flag and return without rebuilding anything.
            initialized = true
        }
    }
}
