package com.zenritec.app.lemuroid.app.shared.library

import android.content.Context

/**
 * The emulator front end's library index scheduling (owned by the emulator part, which runs the index
 * work). The games catalogue only asks it for a sync after a ROM is written or deleted.
 */
object LibraryIndexScheduler {
    /** How many syncs were asked for in this process (the emulator part runs them). */
    @Volatile
    var requestedSyncs: Int = 0
        private set

    fun scheduleLibrarySync(context: Context) {
        requestedSyncs++
    }
}
