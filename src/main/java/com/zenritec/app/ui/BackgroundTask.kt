/*
 * Runs one of five unrelated background jobs chosen by variant, casting the four untyped
 * constructor slots to whatever types that job needs. Variant 0 runs one report collector. Variant
 * 1 releases an audio track and updates a release count shared through AudioSinkSupport. Variant 2
 * delivers preference-change callbacks, variant 3 sends reports from a scheduled job, and any
 * other value cancels a work id and then schedules work again.
 */
package com.zenritec.app.ui

import android.app.job.JobParameters
import android.content.SharedPreferences
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import androidx.work.impl.WorkDatabase
import org.acra.collector.Collector
import org.acra.sender.JobSenderService

internal class BackgroundTask(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : Runnable {

    override fun run() {

        // Each branch casts all its slots before doing any work, so a slot that does not match the
        // chosen variant throws ClassCastException up front.
        when (variant) {
            0 -> {
                val collector = first as Collector
                val factory = second as ReportDataFactory
                val reportBuilder = third as ReportBuilder
                val reportData = fourth as ReportData
                try {
                    val tag = AcraHolder.logTag
                    // Both catch blocks log and swallow the error, so a failing collector never
                    // throws out of run().
                    collector.collect(factory.context, factory.config, reportBuilder, reportData)
                } catch (e: CollectorFailure) {
                    AcraHolder.log.logWarning(AcraHolder.logTag, "", e)
                } catch (e: Throwable) {
                    AcraHolder.log.logWarning(AcraHolder.logTag, "Error in collector ${collector.javaClass.simpleName}", e)
                }
            }

            1 -> {
                val audioTrack = first as AudioTrack
                val instance = second as AudioOutput.Listener?
                val handler = third as Handler
                val config = fourth as AudioTrackConfig
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // This runs in a finally block, so the listener notice and the count update
                    // still happen if flush or release throws. The post is skipped when the
                    // handler's looper thread is no longer alive.
                    if (instance != null && handler.looper.thread.isAlive) {
                        handler.post(ListenerNotifier(9, instance, config))
                    }
                    synchronized(AudioSinkSupport.releaseLock) {
                        // The count is guarded by releaseLock. With two pending releases it drops
                        // from 2 to 1 and the executor stays. The last release takes it to 0,
                        // shuts the executor down and sets the field to null.
                        AudioSinkSupport.pendingReleaseCount--
                        if (AudioSinkSupport.pendingReleaseCount == 0) {
                            AudioSinkSupport.releaseExecutor.shutdown()
                            AudioSinkSupport.releaseExecutor = null
                        }
                    }
                }
            }

            2 -> {
                val instance = first as BackedPreferences
                val transaction = second as PreferencesTransaction
                val listeners = third as Set<SharedPreferences.OnSharedPreferenceChangeListener>?
                val keysToNotify = fourth as ArrayList<String>
                // A clear is reported with a null key, before any per-key notice. It is sent only
                // when the instance reports clears and this transaction cleared.
                if (instance.reportsClear && transaction.cleared && listeners != null) {
                    for (listener in listeners) {
                        listener.onSharedPreferenceChanged(instance, null)
                    }
                }
                // Keys are delivered last to first, so for [a, b] each listener gets b and then a.
                // A null listener set means no calls at all.
                for (key in keysToNotify.asReversed()) {
                    if (listeners != null) {
                        for (listener in listeners) {
                            listener.onSharedPreferenceChanged(instance, key)
                        }
                    }
                }
            }

            3 -> {
                val sender = first as JobSenderService
                val config = second as ReportConfig
                val params = third as PersistableBundle
                val jobParam = fourth as JobParameters
                val senderFlag = JobSenderService.c
                // Bundle(params) copies the persisted extras into a plain Bundle. Passing false to
                // jobFinished tells the system not to reschedule the job.
                ReportSender(sender, config).sendReports(false, Bundle(params))
                sender.jobFinished(jobParam, false)
            }

            else -> {
                val schedulers = first as List<WorkScheduler>
                val id = second as WorkGenerationId
                val configuration = third as WorkConfiguration
                val database = fourth as WorkDatabase
                // Every scheduler cancels this work spec id first; only then is work scheduled
                // again through the same list.
                for (scheduler in schedulers) {
                    scheduler.cancel(id.workSpecId)
                }
                WorkSchedulers.schedule(configuration, database, schedulers)
            }
        }
    }
}
