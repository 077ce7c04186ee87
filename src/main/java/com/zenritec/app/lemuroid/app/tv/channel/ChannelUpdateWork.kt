/*
 * A WorkManager job that refreshes the TV home channel of recent games through ChannelHandler. It
 * injects the handler and calls update, which returns without doing anything on non-TV devices and
 * catches provider errors itself, so the job always reports success.
 */
package com.zenritec.app.lemuroid.app.tv.channel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zenritec.app.lemuroid.lib.injection.AndroidWorkerInjection
import javax.inject.Inject

/** Refreshes the TV home channel of recent games. */
class ChannelUpdateWork(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    @Inject
    lateinit var channelHandler: ChannelHandler

    override suspend fun doWork(): Result {
        AndroidWorkerInjection.inject(this)
        channelHandler.update()
        // ChannelHandler.update logs its own provider errors, so only an exception raised outside
        // its try would fail this job.
        return Result.success()
    }

    companion object {
        private val UNIQUE_WORK_ID: String = ChannelUpdateWork::class.java.simpleName

        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                UNIQUE_WORK_ID, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<ChannelUpdateWork>().build(),
            )
        }
    }
}
