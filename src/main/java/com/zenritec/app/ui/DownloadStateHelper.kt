/*
 * Tracks game downloads run as WorkManager jobs, using two string sets in the legacy shared
 * preferences, "paused_game_names" and "hidden_game_names", keyed by file name. Pausing adds the
 * name to the paused set and cancels the unique work, while hiding, cancelling or removing clears
 * the paused entry and adds the name to the hidden set. filterVisibleWorkInfos reads both sets to
 * pick one WorkInfo per file name for the list, and it un-hides files whose job is running or
 * enqueued. resumePausedGame rebuilds the request from the "URL||", "FILE||" and "PLATFORM||"
 * tags, so those tags must survive on every enqueued job.
 */
package com.zenritec.app.ui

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

object DownloadStateHelper {
    /**
     * Does the same steps as cancelDownload: clear the paused entry, cancel the unique work, then
     * hide the name.
     */
    fun hideGame(context: Context, uniqueWorkName: String, fileName: String) {
        removeFromPaused(context, fileName)
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
        markHidden(context, fileName)
    }

    fun removeFromPaused(context: Context, fileName: String) {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        // The set from getStringSet is copied into a mutable set before editing, because the
        // returned instance must not be modified. A missing key gives an empty set.
        val pausedSet = prefs.getStringSet("paused_game_names", emptySet())?.toMutableSet() ?: mutableSetOf()
        // Preferences are only written when the name was actually in the set.
        if (pausedSet.remove(fileName)) {
            prefs.edit().putStringSet("paused_game_names", pausedSet).apply()
        }
    }

    /** What the phone's download list shows: [filterVisibleWorkInfos]. */
    fun filterVisible(context: Context, rawList: List<WorkInfo>): List<WorkInfo> =
        filterVisibleWorkInfos(context, rawList)

    /** Stops the download for good: no longer paused, cancelled, and hidden from the list. */
    fun cancelDownload(context: Context, uniqueWorkName: String, fileName: String) {
        removeFromPaused(context, fileName)
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
        markHidden(context, fileName)
    }

    /** Takes a finished or stopped download off the list (no longer paused, hidden). */
    fun removeFile(context: Context, fileName: String) {
        removeFromPaused(context, fileName)
        markHidden(context, fileName)
    }

    /**
     * Looks for the name in progress data first, then output data, then a "FILE||" tag, then the
     * first tag that is neither "download_queue" nor contains a dot. For example, tags
     * ["download_queue", "FILE||game.zip"] with no data give "game.zip". Returns null if nothing
     * matches.
     */
    fun getFileName(workInfo: WorkInfo): String? {
        return workInfo.progress.getString("file_name")
            ?: workInfo.outputData.getString("file_name")
            ?: workInfo.tags.find { it.startsWith("FILE||") }?.removePrefix("FILE||")
            ?: workInfo.tags.firstOrNull { it != "download_queue" && !it.contains(".") }  // Fallback: first tag that is not the queue tag and has no dot
    }

    /**
     * Always writes. Adding a name that is already present leaves the set unchanged.
     */
    fun markHidden(context: Context, fileName: String) {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val hiddenSet = prefs.getStringSet("hidden_game_names", emptySet())?.toMutableSet() ?: mutableSetOf()
        hiddenSet.add(fileName)
        prefs.edit().putStringSet("hidden_game_names", hiddenSet).apply()
    }

    /**
     * The paused mark is saved before the cancel, so the cancelled job still passes the paused
     * check in filterVisibleWorkInfos and stays listed.
     */
    fun pauseGame(context: Context, uniqueWorkName: String, fileName: String) {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val pausedSet = prefs.getStringSet("paused_game_names", emptySet())?.toMutableSet() ?: mutableSetOf()
        pausedSet.add(fileName)
        prefs.edit().putStringSet("paused_game_names", pausedSet).apply()
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
    }

    /**
     * Groups the jobs by getFileName, and jobs with no name share one null group. Each group
     * either yields one WorkInfo or is dropped. Any names that get un-hidden are saved once after
     * the whole list has been processed.
     */
    fun filterVisibleWorkInfos(context: Context, rawList: List<WorkInfo>): List<WorkInfo> {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val hiddenSet = prefs.getStringSet("hidden_game_names", emptySet())?.toMutableSet() ?: mutableSetOf()
        var hiddenModified = false

        return rawList
            .groupBy { info -> getFileName(info) }
            .mapNotNull { (fileName, workInfos) ->
                val isActiveOrPending = workInfos.any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }

                // If the game is running or enqueued but hidden, un-hide it so it appears.
                if (isActiveOrPending && fileName != null && hiddenSet.contains(fileName)) {
                    hiddenSet.remove(fileName)
                    hiddenModified = true
                }

                // Check if the file is hidden AND it didn't resurrect above
                val isCurrentlyHidden = fileName != null && hiddenSet.contains(fileName)

                // A hidden group is dropped only when none of its jobs is active.
                if (!isActiveOrPending && isCurrentlyHidden) {
                    return@mapNotNull null
                }
                // SUCCEEDED, BLOCKED, RUNNING and ENQUEUED all count as live, and only CANCELLED
                // and FAILED do not.
                val hasActualLiveJob = workInfos.any {
                    it.state != WorkInfo.State.CANCELLED && it.state != WorkInfo.State.FAILED
                }

                if (!hasActualLiveJob) {
                    // A group whose jobs are all cancelled or failed stays only if its name is in
                    // the paused set. A null name is looked up as an empty string.
                    val pausedSet = prefs.getStringSet("paused_game_names", emptySet()) ?: emptySet()
                    if (!pausedSet.contains(fileName ?: "")) {
                        return@mapNotNull null
                    }
                }

                // Picks the job with the best state rank. For example, a group holding [CANCELLED,
                // RUNNING] yields the RUNNING job.
                workInfos.minByOrNull {
                    when (it.state) {
                        WorkInfo.State.RUNNING -> 0
                        WorkInfo.State.ENQUEUED -> 1
                        WorkInfo.State.BLOCKED -> 2
                        WorkInfo.State.SUCCEEDED -> 3
                        WorkInfo.State.FAILED -> 4
                        WorkInfo.State.CANCELLED -> 5
                    }
                }
            }
            .sortedWith(ListComparator(14))
            .also {
                // Save the resurrected state to SharedPreferences so it stays visible
                if (hiddenModified) {
                    prefs.edit().putStringSet("hidden_game_names", hiddenSet).apply()
                }
            }
    }

    /**
     * Reads the metadata back from the job's tags. If a prefix appears more than once, the last
     * matching tag wins.
     */
    fun resumePausedGame(context: Context, workInfo: WorkInfo) {
        var gameUrl = ""
        var fileName = ""
        var platformName = ""

        workInfo.tags.forEach { tag ->
            when {
                tag.startsWith("URL||") -> gameUrl = tag.removePrefix("URL||")
                tag.startsWith("FILE||") -> fileName = tag.removePrefix("FILE||")
                tag.startsWith("PLATFORM||") -> platformName = tag.removePrefix("PLATFORM||")
            }
        }

        // All three values are required, so the method shows a toast and enqueues nothing if any
        // is missing.
        if (gameUrl.isEmpty() || fileName.isEmpty() || platformName.isEmpty()) {
            Toast.makeText(context, "Cannot resume: missing metadata in paused job.", Toast.LENGTH_SHORT).show()
            return
        }
        // Clears both the paused and hidden marks so the resumed job appears in the list again.
        removeFromPaused(context, fileName)
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val hiddenSet = prefs.getStringSet("hidden_game_names", emptySet())?.toMutableSet() ?: mutableSetOf()
        if (hiddenSet.remove(fileName)) {
            prefs.edit().putStringSet("hidden_game_names", hiddenSet).apply()
        }
        val newPreferenceKey = context.getString(R.string.pref_key_extenral_folder)
        val oldPreferenceKey = context.getString(R.string.pref_key_legacy_external_folder)
        // The newer folder key is preferred, and the legacy key is read only when the newer one is
        // missing or empty.
        var destinationUri = prefs.getString(newPreferenceKey, "")
        if (destinationUri.isNullOrEmpty()) {
            destinationUri = prefs.getString(oldPreferenceKey, "")
        }

        if (!destinationUri.isNullOrEmpty()) {
            val workData = workDataOf(
                "GAME_URL" to gameUrl,
                "FILE_NAME" to fileName,
                "DESTINATION_URI" to destinationUri,
                "PLATFORM_NAME" to platformName
            )
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The tags written here are the same ones that getFileName and a later
            // resumePausedGame parse.
            val workRequest = OneTimeWorkRequestBuilder<GameDownloadWorker>()
                .setConstraints(constraints)
                .setInputData(workData)
                .addTag("download_queue")
                .addTag("URL||$gameUrl")
                .addTag("FILE||$fileName")
                .addTag("PLATFORM||$platformName")
                .build()
            // The unique name comes from the file name, and REPLACE means any existing work under
            // that name is cancelled and replaced by this request.
            val uniqueWorkName = "download_game_$fileName"

            WorkManager.getInstance(context).enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )

        } else {
            Toast.makeText(
                context,
                "Please select a storage directory in Settings first",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
