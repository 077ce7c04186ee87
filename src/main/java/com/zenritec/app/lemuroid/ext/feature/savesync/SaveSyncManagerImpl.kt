package com.zenritec.app.lemuroid.ext.feature.savesync

import android.content.Context
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import java.io.File

/**
 * The save sync of this build: it has no remote store, so sync is not supported (the settings hide it and
 * SaveSyncWork does nothing); the space figures still describe the local saves and states.
 */
class SaveSyncManagerImpl(
    private val appContext: Context,
    private val directoriesManager: DirectoriesManager,
) : SaveSyncManager {
    override fun getProvider(): String = ""

    override fun isSupported(): Boolean = false

    override fun isConfigured(): Boolean = false

    override fun getLastSyncInfo(): String = ""

    override fun getConfigInfo(): String = ""

    override suspend fun sync(cores: Set<CoreID>) {}

    override fun computeSavesSpace(): String = size(directoriesManager.getSavesDirectory())

    override fun computeStatesSpace(coreID: CoreID): String = size(File(directoriesManager.getStatesDirectory(), coreID.coreName))

    private fun size(folder: File): String =
        android.text.format.Formatter.formatShortFileSize(appContext, folder.walkBottomUp().filter { it.isFile }.sumOf { it.length() })
}
