package com.zenritec.app.lemuroid.lib.savesync

import com.zenritec.app.lemuroid.lib.library.CoreID

/** Copies saves and states to and from a remote store, where the build has one. */
interface SaveSyncManager {
    fun getProvider(): String

    fun isSupported(): Boolean

    fun isConfigured(): Boolean

    fun getLastSyncInfo(): String

    fun getConfigInfo(): String

    suspend fun sync(cores: Set<CoreID>)

    fun computeSavesSpace(): String

    fun computeStatesSpace(coreID: CoreID): String
}
