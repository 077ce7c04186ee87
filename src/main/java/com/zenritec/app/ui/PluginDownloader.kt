package com.zenritec.app.ui

/** Downloads the plugins of the repository, reporting overall progress from 0 to 1. */
interface PluginDownloader {
    suspend fun downloadPlugins(onProgress: (Float) -> Unit): Boolean
}
