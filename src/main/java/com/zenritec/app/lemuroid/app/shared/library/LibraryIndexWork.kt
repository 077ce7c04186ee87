/*
 * A background job that indexes the ROM folders into the game library. It injects its
 * dependencies, then runs the indexing on the IO dispatcher, and turns any exception into a logged
 * failure.
 */
package com.zenritec.app.lemuroid.app.shared.library

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenritec.app.lemuroid.lib.injection.AndroidWorkerInjection
import com.zenritec.app.lemuroid.lib.library.LemuroidLibrary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Indexes the ROM folders into the game library. */
class LibraryIndexWork(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    @Inject
    lateinit var lemuroidLibrary: LemuroidLibrary

    override suspend fun doWork(): Result {
        // Injection must run first, because lemuroidLibrary is a lateinit field and reading it
        // before injection throws.
        AndroidWorkerInjection.inject(this)
        return withContext(Dispatchers.IO) {
            try {
                lemuroidLibrary.indexLibrary()
                Result.success()
            } catch (e: Exception) {
                Log.e("LibraryIndexWork", "Indexing failed", e)
                // failure() rather than retry(), so WorkManager does not rerun a failed index by
                // itself; a new run has to be scheduled again.
                Result.failure()
            }
        }
    }
}
