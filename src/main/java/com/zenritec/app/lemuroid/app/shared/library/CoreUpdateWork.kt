/*
 * Runs as a WorkManager job. It reads the system ids of the stored games on the IO dispatcher,
 * keeps those GameSystem knows, maps each to its selected core id and asks CoreUpdater to download
 * those cores. Any exception, from the query or from the downloads, is logged and becomes a
 * failure result rather than a retry.
 */
package com.zenritec.app.lemuroid.app.shared.library

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenritec.app.lemuroid.lib.core.CoreUpdater
import com.zenritec.app.lemuroid.lib.core.CoresSelection
import com.zenritec.app.lemuroid.lib.injection.AndroidWorkerInjection
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Fetches the core selected for every system the library holds games of. */
class CoreUpdateWork(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    @Inject
    lateinit var retrogradeDatabase: RetrogradeDatabase

    @Inject
    lateinit var coreUpdater: CoreUpdater

    @Inject
    lateinit var coresSelection: CoresSelection

    override suspend fun doWork(): Result {
        // Injection must come first, because the lateinit fields stay unset until it runs.
        AndroidWorkerInjection.inject(this)
        return try {
            val cores = withContext(Dispatchers.IO) {
                retrogradeDatabase.gameDao().selectSystems()
                    .mapNotNull { GameSystem.findByIdOrNull(it) }
                    .map { coresSelection.getCoreConfigForSystem(it).coreID }
            }
            coreUpdater.downloadCores(applicationContext, cores)
            Result.success()
        } catch (e: Exception) {
            Log.e("CoreUpdateWork", "Core update failed", e)
            Result.failure()
        }
    }
}
