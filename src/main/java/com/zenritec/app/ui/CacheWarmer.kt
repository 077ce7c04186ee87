package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Fills the programme guide in the background when it is empty, so channel lists can show what is on. */
object CacheWarmer {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun warmUp() {
        if (EpgRepository.programsByChannel.isNotEmpty() || EpgRepository.refreshing) return
        scope.launch { EpgAndItemsTask(3).invoke(null) }
    }
}
