/*
 * Routes clicks from the game detail screen by mode: 0 pops the navigation back stack, 1 acts on
 * the download button according to its current label, and any other value cancels the download.
 * DOWNLOAD and RESUME enqueue a GameDownloadWorker under the detail's unique work name, while
 * PAUSE and cancel go through DownloadStateHelper. Any other label opens an uninstall confirmation
 * dialog.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.screens.activities.games.GameDetail
import com.zenritec.app.utils.widgets.BootstrapButton
import com.zenritec.app.utils.workers.GameDownloadWorker

class GameDetailClickListener(private val detail: GameDetail, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                NavHostFragment.findNavController(detail).popBackStack()
            }
            1 -> {
                // The button's visible text serves as the download state, and binding must be
                // non-null here or the !! throws.
                val status = (detail.binding!!.downloadGame as BootstrapButton).text.toString()
                when (status) {
                    "DOWNLOAD", "RESUME" -> {
                        // A resumed game is no longer listed as paused
                        val pausedName = detail.pausedFileNameLazy.value
                        val preferences = SharedPreferencesHelper.getLegacySharedPreferences(detail.requireContext())
                        // The paused set is copied before removal and written back only when the
                        // name was present, so resuming a game that was never paused leaves
                        // preferences untouched.
                        val pausedGames = preferences.getStringSet("paused_game_names", emptySet())?.toMutableSet()
                                ?: LinkedHashSet()
                        if (pausedGames.remove(pausedName)) {
                            preferences.edit().putStringSet("paused_game_names", pausedGames).apply()
                        }
                        val folderPreferences = SharedPreferencesHelper.getLegacySharedPreferences(detail.requireContext())
                        val folderKey = detail.getString(R.string.pref_key_extenral_folder)
                        val legacyFolderKey = detail.getString(R.string.pref_key_legacy_external_folder)
                        // The destination folder comes from the current key and falls back to the
                        // legacy key when the first is absent or empty. If neither is set, no work
                        // is queued and a toast asks the user to pick a folder.
                        var uri = folderPreferences.getString(folderKey, "")
                        if (uri.isNullOrEmpty()) {
                            uri = folderPreferences.getString(legacyFolderKey, "")
                        }
                        if (!uri.isNullOrEmpty()) {
                            val data = workDataOf(
                                    "GAME_URL" to detail.game?.download_link,
                                    "FILE_NAME" to (detail.game?.name ?: "GameFile"),
                                    "DESTINATION_URI" to uri,
                                    "PLATFORM_NAME" to detail.platform
                            )
                            // The worker runs only while a network is connected, and each tag
                            // pairs a label with its value after '||'; for example, a game without
                            // a name gets FILE||GameFile.
                            val resume_constraints = Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            val workRequest = OneTimeWorkRequestBuilder<GameDownloadWorker>()
                                    .setConstraints(resume_constraints)
                                    .setInputData(data)
                                    .addTag("download_queue")
                                    .addTag("URL||${detail.game?.download_link}")
                                    .addTag("FILE||${detail.game?.name ?: "GameFile"}")
                                    .addTag("PLATFORM||${detail.platform}")
                                    .build()
                            // Under REPLACE, a new request with the same unique name cancels any
                            // pending or running work of that name and takes its place.
                            detail.workManager.value.enqueueUniqueWork(detail.getUniqueWorkName(), ExistingWorkPolicy.REPLACE, workRequest)
                        } else {
                            Toast.makeText(detail.requireContext(), "Please select a storage directory in Settings first", Toast.LENGTH_LONG).show()
                        }
                    }
                    "PAUSE" -> {
                        DownloadStateHelper.pauseGame(detail.requireContext(), detail.getUniqueWorkName(), detail.pausedFileNameLazy.value)
                    }
                    else -> {
                        val activity = detail.requireActivity()
                        // Any label other than DOWNLOAD, RESUME or PAUSE leads to uninstall:
                        // confirming resets the button to DOWNLOAD before deleting the file, and
                        // the negative button has an empty action.
                        val dialog_config = DialogFactoryHolder.create(activity)
                        dialog_config.setDialogTitle("Uninstall Game")
                        dialog_config.setDialogMessage("Are you sure to uninstall this game  ${detail.game?.name}?")
                        dialog_config.addPositiveButton("Yes, Uninstall", R.drawable.btn_rounded_danger, -1) {
                            (detail.binding?.downloadGame as? BootstrapButton)?.text = "DOWNLOAD"
                            detail.deleteGameFile()
                        }
                        dialog_config.addNegativeButton("No, Cancel") {}
                    }
                }
            }
            else -> {
                // Cancel passes the unique work name and the paused file name to
                // DownloadStateHelper.hideGame, then deletes the game file and shows a short
                // toast.
                DownloadStateHelper.hideGame(detail.requireContext(), detail.getUniqueWorkName(), detail.pausedFileNameLazy.value)
                detail.deleteGameFile()
                Toast.makeText(detail.requireContext(), "Download dibatalkan", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
