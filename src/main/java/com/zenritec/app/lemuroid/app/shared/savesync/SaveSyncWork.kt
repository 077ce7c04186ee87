/*
 * A WorkManager job that syncs saves, plus the states of the cores chosen in settings. It has two
 * separate unique queues: a manual one that runs at once, and an automatic one that waits an
 * optional delay and needs an unmetered network. Both use REPLACE, so enqueueing again drops a
 * pending request of the same kind. doWork injects first, reports success without syncing when
 * sync is unsupported, unconfigured or switched off, and logs a sync exception as a failure.
 */
package com.zenritec.app.lemuroid.app.shared.savesync

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.lib.injection.AndroidWorkerInjection
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Syncs saves (and the states of the chosen cores) when save sync is set up and switched on. */
class SaveSyncWork(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    @Inject
    lateinit var saveSyncManager: SaveSyncManager

    @Inject
    lateinit var settingsManager: SettingsManager

    override suspend fun doWork(): Result {
        AndroidWorkerInjection.inject(this)
        if (!saveSyncManager.isSupported() || !saveSyncManager.isConfigured() || !settingsManager.syncSaves) {
            // Returned as success rather than failure, so a disabled setup does not count as a
            // failed job.
            return Result.success()
        }
        return try {
            // Core names in the setting that CoreID does not recognise are dropped, and duplicates
            // fold into the set; an empty set still syncs saves.
            saveSyncManager.sync(settingsManager.syncStatesCores.mapNotNull { CoreID.findByCoreName(it) }.toSet())
            Result.success()
        } catch (e: Exception) {
            Log.e("SaveSyncWork", "Sync failed", e)
            Result.failure()
        }
    }

    companion object {
        val UNIQUE_WORK_ID: String = SaveSyncWork::class.java.simpleName
        /**
         * Despite the name, this queue holds a one-time request. It is kept apart from
         * UNIQUE_WORK_ID so that cancelAutoWork never touches a manual sync.
         */
        val UNIQUE_PERIODIC_WORK_ID: String = SaveSyncWork::class.java.simpleName + "Periodic"

        /**
         * REPLACE cancels a manual sync that is still pending or running, and this request takes
         * its place.
         */
        fun enqueueManualWork(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                UNIQUE_WORK_ID, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<SaveSyncWork>().build(),
            )
        }

        /** After a game: syncs a while later, on an unmetered network. */
        fun enqueueAutoWork(context: Context, delayMinutes: Long = 0) {
            // REPLACE restarts the delay on each call, so several games ended in a row lead to one
            // sync, delayMinutes after the last one.
            WorkManager.getInstance(context).enqueueUniqueWork(
                UNIQUE_PERIODIC_WORK_ID,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<SaveSyncWork>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                    .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                    .build(),
            )
        }

        /**
         * Used when a game starts; a manual sync under UNIQUE_WORK_ID is left alone.
         */
        fun cancelAutoWork(context: Context) = WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_PERIODIC_WORK_ID)
    }
}
