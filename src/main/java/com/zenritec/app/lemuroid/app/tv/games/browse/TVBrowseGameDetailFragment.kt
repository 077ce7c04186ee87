/*
 * Shows one game's detail screen on TV and runs its download as a WorkManager unique work whose
 * name comes from the game name. onCreate reads the game (as JSON) and the platform from the
 * arguments. onViewCreated binds the views, fills in the static fields, wires the buttons and then
 * observes the unique work, so each state change rewrites the button label, progress bar and
 * status text. The download button's label doubles as state: updateUI writes it and the click
 * handler branches on it, together with a "paused_game_names" string set kept in the legacy
 * preferences.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.vibox.play.R
import androidx.documentfile.provider.DocumentFile as ay2
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy as aj3
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo as anc
import androidx.work.WorkManager
import coil.imageLoader
import coil.request.ImageRequest
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.models.GameList
import com.zenritec.app.ui.DownloadStateHelper
import com.zenritec.app.utils.workers.GameDownloadWorker
import java.io.File

class TVBrowseGameDetailFragment : Fragment() {

    private lateinit var imgBanner: ImageView
    private lateinit var titleText: TextView
    private lateinit var sizeText: TextView
    private lateinit var statusText: TextView
    private lateinit var btnDownload: Button
    private lateinit var btnCancel: Button
    private lateinit var btnBack: Button
    private lateinit var progressBar: ProgressBar

    /**
     * Stays null when the "game_data" argument is absent; later code reads it through safe calls
     * and falls back to "unknown" or "GameFile".
     */
    private var gameData: GameList? = null
    /**
     * Overwritten in onCreate by the bundle value, which is null if the "game_platform" key is
     * missing.
     */
    private var platformName: String? = ""

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first touched
     * from onViewCreated.
     */
    private val workManager by lazy { WorkManager.getInstance(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val gameJson = bundle.getString("game_data")
            // The JSON is decoded once per fragment creation, before any view exists.
            gameData = if (gameJson != null) Gson().fromJson(gameJson, GameList::class.java) else null
            platformName = bundle.getString("game_platform")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tv_browse_game_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupUI()
        setupListeners()
        // Runs last because updateUI writes to the bound views, and its first emission may at once
        // replace the "Ready to download" text set by setupUI.
        observeDownloadStatus()
    }

    private fun bindViews(view: View) {
        imgBanner = view.findViewById(R.id.tv_game_detail_image)
        titleText = view.findViewById(R.id.tv_game_detail_title)
        sizeText = view.findViewById(R.id.tv_game_detail_size)
        statusText = view.findViewById(R.id.tv_game_detail_status)
        btnDownload = view.findViewById(R.id.tv_game_detail_btn_download)
        btnCancel = view.findViewById(R.id.tv_game_detail_btn_cancel)
        btnBack = view.findViewById(R.id.tv_game_detail_btn_back)
        progressBar = view.findViewById(R.id.tv_game_detail_progress)
    }

    /**
     * Lazy so it is read only after onCreate has parsed the arguments.
     */
    private val gameFileName: String by lazy { gameData?.name ?: "unknown" }
    /**
     * Games with the same name share one work record, e.g. name "Foo" gives "download_game_Foo".
     */
    private val uniqueWorkName: String by lazy { "download_game_${gameData?.name ?: "unknown"}" }

    private fun setupListeners() {
        btnBack.setOnClickListener { findNavController().popBackStack() }
        
        btnDownload.setOnClickListener {
            // Labels other than the four handled here, such as "QUEUED", make a click do nothing.
            when (btnDownload.text.toString()) {
                "DOWNLOAD", "RESUME" -> {
                    // Clear from paused set (resume) before starting
                    val prefs = SharedPreferencesHelper.getLegacySharedPreferences(requireContext())
                    // The stored set is copied before editing, because the set returned by
                    // getStringSet must not be changed in place.
                    val paused = prefs.getStringSet("paused_game_names", emptySet())?.toMutableSet() ?: mutableSetOf()
                    // Writes back only when the name was actually in the set, so a fresh download
                    // leaves the preferences untouched.
                    if (paused.remove(gameFileName)) {
                        prefs.edit().putStringSet("paused_game_names", paused).apply()
                    }
                    performDownload()
                }
                "PAUSE" -> {
                    DownloadStateHelper.pauseGame(requireContext(), uniqueWorkName, gameFileName)
                }
                "UNINSTALL" -> {
                    deleteGameFile()
                }
            }
        }

        btnCancel.setOnClickListener {
            // Hides the game, then removes any file already written.
            DownloadStateHelper.hideGame(requireContext(), uniqueWorkName, gameFileName)
            deleteGameFile()
            Toast.makeText(requireContext(), "Download dibatalkan", Toast.LENGTH_SHORT).show()
        }
    }

    private fun deleteGameFile() {
        val prefs = com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper.getLegacySharedPreferences(requireContext())
        val folderKey = getString(R.string.pref_key_extenral_folder)
        val legacyKey = getString(R.string.pref_key_legacy_external_folder)

        // The current folder key wins, and the legacy key is read only when the current one is
        // empty or missing.
        var externalFolder = prefs.getString(folderKey, "")
        if (externalFolder.isNullOrEmpty()) {
            externalFolder = prefs.getString(legacyKey, "")
        }

        // With no folder configured it returns silently, with no toast, no UI reset and no library
        // sync.
        if (externalFolder.isNullOrEmpty()) return

        val rootDocumentFile: ay2 = if (externalFolder.startsWith("/") || Uri.parse(externalFolder).scheme == "file") {
            // For a file: URI the path part is used; a bare path parses to itself.
            ay2.fromFile(File(externalFolder.let { Uri.parse(it).path ?: it }))
        } else {
            ay2.fromTreeUri(requireContext(), Uri.parse(externalFolder))!!
        }

        val vipRootDocFile = rootDocumentFile.findFile("ViPlayGameRoms")
        val platformDocFile = vipRootDocFile?.findFile(platformName ?: "")
        val cleanName = gameData?.name?.trim() ?: ""
        // Any missing folder along the chain leaves this null. The name is trimmed first, so "
        // Foo.zip " is looked up as "Foo.zip".
        var targetDocFile: ay2? = platformDocFile?.findFile(cleanName)

        // When the chosen folder has no copy, it checks the same relative layout under the app's
        // own external files "roms" folder.
        if (targetDocFile == null || !targetDocFile.exists()) {
            // Fall back to the app's own roms folder
            val vipRoot = File(requireContext().getExternalFilesDir(null), "roms")
            val vipParent = File(vipRoot, "ViPlayGameRoms")
            val platformFolder = File(vipParent, platformName ?: "")
            val file = File(platformFolder, cleanName)
            if (file.exists()) {
                targetDocFile = ay2.fromFile(file)
            }
        }

        // Only a successful delete resets the work record and UI; a failed delete leaves the
        // current state on screen.
        if (targetDocFile != null && targetDocFile.exists()) {
            if (targetDocFile.delete()) {
                Toast.makeText(requireContext(), "Game Deleted", Toast.LENGTH_SHORT).show()
                resetAfterDelete()
            } else {
                Toast.makeText(requireContext(), "Failed to delete", Toast.LENGTH_SHORT).show()
            }
        } else {
            // If already deleted, just sync the UI
            Toast.makeText(requireContext(), "Game Deleted", Toast.LENGTH_SHORT).show()
            // A file that is already gone counts as deleted, so the screen returns to its
            // downloadable state.
            resetAfterDelete()
        }

        // Runs after every path that reaches here, including a failed delete.
        LibraryIndexScheduler.scheduleLibrarySync(requireContext())
    }

    private fun resetAfterDelete() {
        // Reset the worker and UI
        val requestWorker = OneTimeWorkRequest.Builder(GameDownloadWorker::class.java).build()
        // Replacing first swaps any finished record for a new request, and cancelling it right
        // away leaves the unique name in the cancelled state. The observer then shows DOWNLOAD
        // instead of UNINSTALL, since the name is not in the paused set.
        workManager.enqueueUniqueWork(uniqueWorkName, aj3.REPLACE, requestWorker)
        workManager.cancelUniqueWork(uniqueWorkName)

        btnDownload.text = "DOWNLOAD"
        progressBar.visibility = View.GONE
        btnCancel.visibility = View.GONE
        statusText.text = "Ready to download"
    }

    private fun setupUI() {
        val imageLoader = imgBanner.context.imageLoader
        val requestBuilder = ImageRequest.Builder(imgBanner.context)
        requestBuilder.data(gameData?.image)
        requestBuilder.target(imgBanner)
        requestBuilder.crossfade(true)
        // The banner loads asynchronously, so text fields are set before the image appears.
        imageLoader.enqueue(requestBuilder.build())
        titleText.text = gameData?.name
        sizeText.text = "Size: ${gameData?.size}"
        statusText.text = "Ready to download"
    }

    private fun observeDownloadStatus() {
        // A unique work name maps to a list; only its first entry drives the UI.
        val workInfoLiveData = workManager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
        workInfoLiveData.observe(viewLifecycleOwner) { workInfos ->
            if (workInfos.isNullOrEmpty()) {
                updateUI(null)
            } else {
                updateUI(workInfos[0])
            }
        }
    }

    private fun updateUI(workInfo: anc?) {
        if (workInfo == null) {
            btnDownload.text = "DOWNLOAD"
            progressBar.visibility = View.GONE
            btnCancel.visibility = View.GONE
            statusText.text = "Ready to download"
            return
        }

        val progress = workInfo.progress.getInt("progress", 0)
        
        // Branches on WorkInfo.State ordinals: 0 enqueued, 1 running, 2 succeeded, 3 failed, 4
        // blocked, 5 cancelled.
        when (workInfo.state.ordinal) {
            0 -> {
                btnDownload.text = "QUEUED"
                progressBar.visibility = View.VISIBLE
                progressBar.isIndeterminate = true
                btnCancel.visibility = View.VISIBLE
                statusText.text = "Waiting in queue..."
            }
            1 -> {
                btnDownload.text = "PAUSE"
                progressBar.visibility = View.VISIBLE
                // A progress of 0 keeps the bar indeterminate until the worker reports a value; 45
                // shows a determinate bar at 45.
                progressBar.isIndeterminate = progress <= 0
                progressBar.progress = progress
                btnCancel.visibility = View.VISIBLE
                statusText.text = "Downloading $progress%"
            }
            2 -> {
                btnDownload.text = "UNINSTALL"
                progressBar.visibility = View.GONE
                btnCancel.visibility = View.GONE
                statusText.text = "Download Complete"
            }
            // Failed and cancelled work look the same to WorkManager, so the paused set is what
            // tells a pause apart from a cancel or a failure.
            3, 5 -> {
                val prefs = SharedPreferencesHelper.getLegacySharedPreferences(requireContext())
                val pausedGames = prefs.getStringSet("paused_game_names", emptySet()) ?: emptySet()
                
                if (pausedGames.contains(gameFileName)) {
                    btnDownload.text = "RESUME"
                    progressBar.visibility = View.GONE
                    btnCancel.visibility = View.VISIBLE
                    statusText.text = "Paused at $progress%"
                } else {
                    btnDownload.text = "DOWNLOAD"
                    progressBar.visibility = View.GONE
                    btnCancel.visibility = View.GONE
                    statusText.text = "Ready to download"
                }
            }
            else -> { /* other states leave the UI unchanged */ }
        }
    }

    private fun performDownload() {
        val prefs = com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper.getLegacySharedPreferences(requireContext())
        val folderKey = getString(R.string.pref_key_extenral_folder)
        val legacyKey = getString(R.string.pref_key_legacy_external_folder)
        
        var externalFolder = prefs.getString(folderKey, "")
        if (externalFolder.isNullOrEmpty()) {
            externalFolder = prefs.getString(legacyKey, "")
        }
        
        // Without a destination no work is enqueued, and the user is pointed to Settings.
        if (externalFolder.isNullOrEmpty()) {
           Toast.makeText(requireContext(), "Please select a storage directory in Settings first", Toast.LENGTH_LONG).show()
           return
        }

        // These keys are the input the worker receives; the destination is passed as the raw
        // stored string, whether it is a path or a URI.
        val workData = Data.Builder().apply {
            putString("GAME_URL", gameData?.download_link)
            putString("FILE_NAME", gameData?.name ?: "GameFile")
            putString("DESTINATION_URI", externalFolder)
            putString("PLATFORM_NAME", platformName)
        }.build()

        // The work waits until a network connection is available. Its tags carry the URL, file
        // name and platform as "KEY||value" strings next to a shared queue tag.
        val downloadRequest = OneTimeWorkRequest.Builder(GameDownloadWorker::class.java)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .setInputData(workData)
            .addTag("download_queue")
            .addTag("URL||${gameData?.download_link}")
            .addTag("FILE||${gameData?.name ?: "GameFile"}")
            .addTag("PLATFORM||$platformName")
            .build()

        // REPLACE cancels any existing work under this name, so RESUME enqueues a new request
        // rather than continuing the old one.
        workManager.enqueueUniqueWork(
            uniqueWorkName,
            aj3.REPLACE,
            downloadRequest
        )
    }
}
