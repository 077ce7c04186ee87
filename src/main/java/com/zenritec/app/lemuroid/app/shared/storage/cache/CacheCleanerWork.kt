/*
 * A WorkManager job that trims the ROM cache to the configured size or empties it completely,
 * chosen by a boolean in its input data. Both enqueue helpers share one unique queue in
 * APPEND_OR_REPLACE mode, so requests run one after another rather than replacing each other.
 * doWork injects settings, does the disk work on the IO dispatcher and always reports success.
 */
package com.zenritec.app.lemuroid.app.shared.storage.cache

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.lib.injection.AndroidWorkerInjection
import com.zenritec.app.lemuroid.lib.storage.cache.CacheCleaner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Keeps the ROM cache under the size chosen in the settings, or empties it. */
class CacheCleanerWork(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    @Inject
    lateinit var settingsManager: SettingsManager

    override suspend fun doWork(): Result {
        AndroidWorkerInjection.inject(this)
        withContext(Dispatchers.IO) {
            // The flag defaults to false, so a request without input data does the size-limited
            // clean.
            if (inputData.getBoolean(CLEAN_EVERYTHING, false)) {
                CacheCleaner.cleanAll(applicationContext)
            } else {
                // cacheSizeBytes is read when the job runs, so a size changed in settings since
                // enqueueing applies.
                CacheCleaner.clean(applicationContext, settingsManager.cacheSizeBytes)
            }
        }
        // Success is returned whatever CacheCleaner did; an exception thrown above would fail the
        // job instead.
        return Result.success()
    }

    companion object {
        const val CLEAN_EVERYTHING = "CLEAN_EVERYTHING"
        private val UNIQUE_WORK_ID: String = CacheCleanerWork::class.java.simpleName

        fun enqueueCleanCacheLRU(context: Context) = enqueue(context, false)

        fun enqueueCleanCacheAll(context: Context) = enqueue(context, true)

        private fun enqueue(context: Context, everything: Boolean) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                UNIQUE_WORK_ID,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                OneTimeWorkRequestBuilder<CacheCleanerWork>().setInputData(workDataOf(CLEAN_EVERYTHING to everything)).build(),
            )
        }
    }
}
