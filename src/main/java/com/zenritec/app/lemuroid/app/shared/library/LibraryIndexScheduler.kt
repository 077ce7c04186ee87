/*
 * Holds the unique work names and enqueues the library jobs with WorkManager. The sync chain runs
 * LibraryIndexWork and then CoreUpdateWork under a single unique name. With APPEND_OR_REPLACE, a
 * new request waits behind unfinished work of that name, or replaces that work when it failed or
 * was cancelled.
 */
package com.zenritec.app.lemuroid.app.shared.library

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/** Queues the library indexing, then the core update for the systems it found. */
object LibraryIndexScheduler {
    val LIBRARY_INDEX_WORK_ID: String = LibraryIndexWork::class.java.name
    val CORE_UPDATE_WORK_ID: String = CoreUpdateWork::class.java.name

    fun scheduleLibrarySync(applicationContext: Context) {
        WorkManager.getInstance(applicationContext)
            .beginUniqueWork(LIBRARY_INDEX_WORK_ID, ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequestBuilder<LibraryIndexWork>().build())
            .then(OneTimeWorkRequestBuilder<CoreUpdateWork>().build())
            .enqueue()
    }

    /**
     * A standalone core update uses its own unique name, so it is not ordered with the sync chain.
     */
    fun scheduleCoreUpdate(applicationContext: Context) {
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(CORE_UPDATE_WORK_ID, ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequestBuilder<CoreUpdateWork>().build())
    }

    /**
     * Cancels the whole sync chain, because its core update step was enqueued under the same
     * unique name.
     */
    fun cancelLibrarySync(applicationContext: Context) {
        WorkManager.getInstance(applicationContext).cancelUniqueWork(LIBRARY_INDEX_WORK_ID)
    }
}
