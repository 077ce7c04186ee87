package com.zenritec.app.utils.downloads

import android.content.Context
import android.widget.Toast
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.utils.workers.GameDownloadWorker

object DownloadQueueHelper {

    private const val PREF_PAUSED_GAMES = "paused_game_names"

    private fun hideByFileName(context: Context, fileName: String) {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        // The stored set is copied before it is changed, because the instance returned by
        // getStringSet must not be modified in place. Adding a name that is already present still
        // rewrites the same set.
        val hidden = (prefs.getStringSet("hidden_game_names", emptySet()) ?: emptySet()).toMutableSet()
        hidden.add(fileName)
        prefs.edit().putStringSet("hidden_game_names", hidden).apply()
    }

    private fun unhideByFileName(context: Context, fileName: String) {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val hidden = (prefs.getStringSet("hidden_game_names", emptySet()) ?: emptySet()).toMutableSet()
        // Writes only when the name was actually present, so unhiding an unknown file costs no
        // preference write.
        if (hidden.remove(fileName)) {
            prefs.edit().putStringSet("hidden_game_names", hidden).apply()
        }
    }

    // ---------------------------------------------------------
    // CORE EXTRACTION
    // ---------------------------------------------------------

    fun extractFileName(workInfo: WorkInfo): String? {
        // Sources are tried in order: progress data, then output data, then the FILE|| tag, then
        // any other tag that is not "download_queue" and has no dot. For tags {"download_queue",
        // "FILE||game.zip"} the result is "game.zip". The result is null when nothing matches.
        return workInfo.progress.getString("file_name")
            ?: workInfo.outputData.getString("file_name")
            ?: workInfo.tags.find { it.startsWith("FILE||") }?.removePrefix("FILE||")
            // Last resort: a tag that is neither the queue tag nor a class name
            ?: workInfo.tags.find { it != "download_queue" && !it.contains(".") }
    }

    // ---------------------------------------------------------
    // STATE CHECKS & PAUSING LOGIC
    // ---------------------------------------------------------

    fun isPaused(context: Context, fileName: String): Boolean {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val paused = prefs.getStringSet(PREF_PAUSED_GAMES, emptySet()) ?: emptySet()
        return fileName in paused
    }

    fun markAsPaused(context: Context, fileName: String) {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val paused = (prefs.getStringSet(PREF_PAUSED_GAMES, emptySet()) ?: emptySet()).toMutableSet()
        paused.add(fileName)
        prefs.edit().putStringSet(PREF_PAUSED_GAMES, paused).apply()
    }

    fun clearPausedFlag(context: Context, fileName: String) {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val paused = (prefs.getStringSet(PREF_PAUSED_GAMES, emptySet()) ?: mutableSetOf()).toMutableSet()
        if (paused.remove(fileName)) {
            prefs.edit().putStringSet(PREF_PAUSED_GAMES, paused).apply()
        }
    }

    // ---------------------------------------------------------
    // ACTIONS
    // ---------------------------------------------------------

    fun pauseDownload(context: Context, uniqueWorkName: String, fileName: String) {
        // The file is marked paused before cancelling, so processDownloadList still keeps the
        // resulting CANCELLED-only group through its isPaused check.
        markAsPaused(context, fileName)
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
    }

    fun cancelDownload(context: Context, uniqueWorkName: String, fileName: String) {
        // The paused flag is cleared first, so the cancelled group is not kept alive by isPaused.
        // Hiding it also drops it from the list while it has no active work.
        clearPausedFlag(context, fileName)
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
        hideByFileName(context, fileName)
    }

    fun hideWorkInfo(context: Context, workInfo: WorkInfo) {
        val fileName = extractFileName(workInfo) ?: return
        hideByFileName(context, fileName)
    }

    fun pauseDownloadByWorkInfo(context: Context, workInfo: WorkInfo) {
        val fileName = extractFileName(workInfo) ?: return
        // This name must match the unique name resumeDownload enqueues under, or the cancel would
        // miss the running job.
        pauseDownload(context, "download_game_$fileName", fileName)
    }

    fun cancelDownloadByWorkInfo(context: Context, workInfo: WorkInfo) {
        val fileName = extractFileName(workInfo) ?: return
        cancelDownload(context, "download_game_$fileName", fileName)
    }

    fun resumeDownload(context: Context, workInfo: WorkInfo) {
        var url = ""
        var fileName = ""
        var platformSlug = ""

        // If a prefix appears on more than one tag, the last tag iterated wins.
        for (tag in workInfo.tags) {
            when {
                tag.startsWith("URL||") -> url = tag.removePrefix("URL||")
                tag.startsWith("FILE||") -> fileName = tag.removePrefix("FILE||")
                tag.startsWith("PLATFORM||") -> platformSlug = tag.removePrefix("PLATFORM||")
            }
        }

        // All three tags are required. A job that lacks any of them only shows a toast and leaves
        // the queue unchanged.
        if (url.isEmpty() || fileName.isEmpty() || platformSlug.isEmpty()) {
            Toast.makeText(context, "Cannot resume: missing metadata in paused job.", Toast.LENGTH_SHORT).show()
            return
        }

        // Clearing the paused flag means the new job is judged by its own state in
        // processDownloadList.
        clearPausedFlag(context, fileName)

        // Remove it from the hidden list so the resumed job is shown again
        unhideByFileName(context, fileName)

        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val stableKey = context.getString(R.string.pref_key_extenral_folder)
        val noaptixKey = context.getString(R.string.pref_key_external_folder_extra)

        // The first folder key is preferred, and the second key is used only when the first is
        // missing or empty.
        var destinationUri = prefs.getString(stableKey, "")
        if (destinationUri.isNullOrEmpty()) {
            destinationUri = prefs.getString(noaptixKey, "")
        }

        if (destinationUri.isNullOrEmpty()) {
            Toast.makeText(context, "Please select a storage directory in Settings first", Toast.LENGTH_LONG).show()
            return
        }

        // These input keys differ from the "file_name" key that extractFileName reads. The FILE||
        // tag added below is what keeps the new job identifiable before it reports progress.
        val inputData = workDataOf(
            "GAME_URL" to url,
            "FILE_NAME" to fileName,
            "DESTINATION_URI" to destinationUri,
            "PLATFORM_NAME" to platformSlug
        )

        val downloadWorkRequest = OneTimeWorkRequestBuilder<GameDownloadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(inputData)
            .addTag("download_queue")
            .addTag("URL||$url")
            .addTag("FILE||$fileName")
            .addTag("PLATFORM||$platformSlug")
            .build()

        val workManager = WorkManager.getInstance(context)
        val uniqueName = "download_game_$fileName"
        // REPLACE cancels any job already under this name, so resuming twice leaves only one live
        // download per file.
        workManager.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, downloadWorkRequest)
    }

    // ---------------------------------------------------------
    // THE CLEANER
    // ---------------------------------------------------------

    fun processDownloadList(context: Context, rawList: List<WorkInfo>): List<WorkInfo> {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val hiddenNames = (prefs.getStringSet("hidden_game_names", emptySet()) ?: emptySet()).toMutableSet()

        // Jobs with no extractable name share a single null group, which is checked against the
        // paused set as an empty name.
        val groupedByFile = rawList.groupBy { extractFileName(it) }

        var modifiedZombies = false

        // For example, a hidden file with jobs CANCELLED and RUNNING is unhidden and kept with its
        // RUNNING job. A file with only a CANCELLED job is dropped unless it is marked paused.
        val cleanedList = groupedByFile.mapNotNull { (fileName, jobs) ->
            val hasActiveWork = jobs.any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }

            // Active work takes the file off the hidden list again
            if (hasActiveWork && fileName in hiddenNames) {
                hiddenNames.remove(fileName)
                modifiedZombies = true
            }

            // A hidden file with nothing running or enqueued is left out entirely.
            if (!hasActiveWork && fileName in hiddenNames) return@mapNotNull null

            // BLOCKED and SUCCEEDED jobs count as relevant, so only groups made up entirely of
            // CANCELLED or FAILED jobs fall through to the paused check.
            val hasRelevantWork = jobs.any { job ->
                job.state != WorkInfo.State.CANCELLED && job.state != WorkInfo.State.FAILED
            }
            if (!hasRelevantWork && !isPaused(context, fileName ?: "")) {
                return@mapNotNull null
            }

            // The job with the lowest rank represents the file. groupBy never yields an empty
            // group, so a job is always found here.
            jobs.minByOrNull { job ->
                when (job.state) {
                    WorkInfo.State.RUNNING -> 0
                    WorkInfo.State.ENQUEUED -> 1
                    WorkInfo.State.BLOCKED -> 2
                    WorkInfo.State.SUCCEEDED -> 3
                    WorkInfo.State.FAILED -> 4
                    WorkInfo.State.CANCELLED -> 5
                }
            }
        }

        // Permanently save the removal from the hidden list
        if (modifiedZombies) {
            // Un-hides from the loop are collected and written once, only when at least one
            // changed.
            prefs.edit().putStringSet("hidden_game_names", hiddenNames).apply()
        }

        // The same ranking orders the whole list. sortedBy is stable, so files of equal rank keep
        // their grouping order.
        return cleanedList.sortedBy { job ->
            when (job.state) {
                WorkInfo.State.RUNNING -> 0
                WorkInfo.State.ENQUEUED -> 1
                WorkInfo.State.BLOCKED -> 2
                WorkInfo.State.SUCCEEDED -> 3
                WorkInfo.State.FAILED -> 4
                WorkInfo.State.CANCELLED -> 5
            }
        }
    }
}
