/*
 * Shows one game's banner, name and size, and drives its download through a single unique
 * WorkManager job. onCreate decodes the game from JSON arguments together with its platform; both
 * feed the lazily built unique work name and paused file name, so they must be set before those
 * lazies are first read. onViewCreated fills the views and wires the main button, whose current
 * text selects confirm-download, pause/resume or uninstall. It also observes the unique work so
 * that updateDownloadState redraws the controls on each state change. deleteGameFile removes the
 * ROM from the configured folder or the app's own storage, then resets the download and schedules
 * a library sync.
 */
package com.zenritec.app.screens.activities.games

import android.content.ContentResolver
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.vibox.play.R
import androidx.documentfile.provider.DocumentFile as ay2
import androidx.viewbinding.ViewBindings
import androidx.work.ExistingWorkPolicy as aj3
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo as anc
import androidx.work.WorkManager as WorkManagerOperations
import coil.imageLoader
import coil.request.ImageRequest
import com.zenritec.app.ui.FragmentEntryPoint as ioa
import com.zenritec.app.ui.FragmentGameDetailBinding as SearchBinding
import com.zenritec.app.ui.GameDetailClickListener
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.models.GameList
import com.zenritec.app.utils.widgets.BootstrapButton
import com.zenritec.app.utils.workers.GameDownloadWorker

import java.io.File

@ioa
class GameDetail : Fragment() {

    /**
     * Built in onCreateView and read with !! from every listener and from updateDownloadState, so
     * those run only while the view exists.
     */
    internal var binding: SearchBinding? = null
    internal var game: GameList? =null
    /**
     * Starts empty and is replaced by the game_platform argument, which is null if that key is
     * absent. It appears in the work name, the paused file name and the ROM folder path.
     */
    internal var platform:String? =""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve arguments from the Bundle
        arguments?.let {
            // The !! makes a bundle without game_data throw; with no arguments at all the block is
            // skipped and game stays null.
            val jsonString: String = it.getString("game_data")!!
           val gson =  Gson()
            game = gson.fromJson(jsonString, GameList::class.java)
            platform = it.getString("game_platform")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_game_detail, container, false)
        // Bind the required child views; the first missing one is reported
        var missingId = R.id.backButton
        // missingId moves forward before each lookup, so the exception names the first absent
        // view; movieContainer is only checked for presence and is not part of the binding.
        val backButton = ViewBindings.findChildViewById<View>(root, R.id.backButton) as MaterialButton?
        if (backButton != null) {
            missingId = R.id.btn_cancel_download
            val btnCancelDownload = ViewBindings.findChildViewById<View>(root, R.id.btn_cancel_download) as ImageButton?
            if (btnCancelDownload != null) {
                missingId = R.id.download_game
                val downloadGame = ViewBindings.findChildViewById<View>(root, R.id.download_game) as BootstrapButton?
                if (downloadGame != null) {
                    missingId = R.id.game_size
                    val gameSize = ViewBindings.findChildViewById<View>(root, R.id.game_size) as TextView?
                    if (gameSize != null) {
                        missingId = R.id.imgBanner
                        val imgBanner = ViewBindings.findChildViewById<View>(root, R.id.imgBanner) as ImageView?
                        if (imgBanner != null) {
                            missingId = R.id.movieContainer
                            if ((ViewBindings.findChildViewById<View>(root, R.id.movieContainer) as FrameLayout?) != null) {
                                missingId = R.id.pb_download
                                val pbDownload = ViewBindings.findChildViewById<View>(root, R.id.pb_download) as ProgressBar?
                                if (pbDownload != null) {
                                    missingId = R.id.status_download
                                    val statusDownload = ViewBindings.findChildViewById<View>(root, R.id.status_download) as TextView?
                                    if (statusDownload != null) {
                                        missingId = R.id.titleBanner
                                        val titleBanner = ViewBindings.findChildViewById<View>(root, R.id.titleBanner) as TextView?
                                        if (titleBanner != null) {
                                            // The cast assumes the layout root is a
                                            // CoordinatorLayout.
                                            val layout = root as CoordinatorLayout
                                            binding = SearchBinding(
                                                layout, backButton, btnCancelDownload, downloadGame,
                                                gameSize, imgBanner, pbDownload, statusDownload, titleBanner
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load the banner image
        val imgBanner = binding!!.imgBanner
        // Coil loads game.image asynchronously into the banner with a crossfade, while title and
        // size are set directly from the decoded game.
        val imageLoader = imgBanner.context.imageLoader
        val requestBuilder = ImageRequest.Builder(imgBanner.context)
        requestBuilder.data(game?.image)
        requestBuilder.target(imgBanner)
        requestBuilder.crossfade(true)
        imageLoader.enqueue(requestBuilder.build())
        binding!!.titleBanner.text = game?.name
        binding!!.gameSize.text = game?.size

        binding!!.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding!!.downloadGame.setOnClickListener{
            // The action is chosen by the button's current text, which updateDownloadState sets;
            // any other text, such as QUEUED, makes the tap do nothing. Download and uninstall ask
            // for confirmation first, while pause and resume go straight to
            // GameDetailClickListener with argument 1.
            if(binding!!.downloadGame.text == "DOWNLOAD" ) {
                showCustomConfirmationDialog(
                    customTitle = "Game Download",
                    subHeadingFullText = "Do you want to download this game?",
                    customMessage = "Once downloaded, You can misplay the Game based on your updates",
                    onConfirm = {
                        GameDetailClickListener(this, 1).onClick(binding!!.downloadGame)
                    })
            }else if(binding!!.downloadGame.text == "PAUSE" || binding!!.downloadGame.text == "RESUME"){
                GameDetailClickListener(this, 1).onClick(binding!!.downloadGame)
            }else if(binding!!.downloadGame.text == "UNINSTALL"){

                showCustomConfirmationDialog(
                    customTitle = "Game Uninstall",
                    subHeadingFullText = "Do you want to uninstall this game?",
                    customMessage = "Once Uninstalled, You can download the Game again",
                    onConfirm = {
                        deleteGameFile()
                    })
            }
        }

        // The UI is reset here directly; the observer may then receive the cancelled state and
        // redraw through the 3/5 branch of updateDownloadState.
        binding!!.btnCancelDownload.setOnClickListener {
            // Cancel the work
            (workManager.value as WorkManagerOperations).cancelUniqueWork(getUniqueWorkName())
            // Reset the UI
            binding!!.downloadGame.text = "DOWNLOAD"
            binding!!.pbDownload.visibility = View.GONE
            binding!!.btnCancelDownload.visibility = View.GONE
            binding!!.statusDownload.visibility = View.GONE // Hide status text for fresh download
        }

        // Observe the state of the unique download work
        val uniqueWorkName = getUniqueWorkName()
        // The list is empty when no work was ever enqueued under this name, so firstOrNull yields
        // null and updateDownloadState shows the plain download state.
        val workInfoLiveData = workManager.value.getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
        workInfoLiveData.observe(viewLifecycleOwner) { workInfos ->
            updateDownloadState(workInfos?.firstOrNull())
        }

    }
    /**
     * Lazy so requireContext is only called on first use, once the fragment is attached; later
     * reads reuse the same instance.
     */
    internal val workManager = lazy {
        WorkManagerOperations.getInstance(requireContext())
    }
    // Lazy properties
    private val uniqueWorkNameLazy = lazy {
        "download_game_${platform}_${game?.name}".replace(Regex("[^A-Za-z0-9]+"), "")
    }

    /**
     * The name is built once, on first call. It joins download_game_, the platform and the game
     * name, then removes every run of non-alphanumeric characters, underscores included. Platform
     * SNES and name Super Mario World give downloadgameSNESSuperMarioWorld; a null name
     * contributes the text null.
     */
    fun getUniqueWorkName(): String {
        return uniqueWorkNameLazy.value // Read from the lazy container
    }

    /**
     * Replaces any work under the unique name with a fresh GameDownloadWorker request and cancels
     * it straight away, so the observer sees a cancelled job. The button goes back to an enabled,
     * primary-tinted DOWNLOAD with the cloud icon, undoing the red UNINSTALL look.
     */
    fun enqueueDownloadFile() {
        val request = OneTimeWorkRequest.Builder(GameDownloadWorker::class.java).build()

        workManager.value.enqueueUniqueWork(getUniqueWorkName(), aj3.REPLACE, request)
        workManager.value.cancelUniqueWork(getUniqueWorkName())
        binding!!.downloadGame.text = "DOWNLOAD"
        binding!!.downloadGame.setIconResource(R.drawable.baseline_cloud_download_24)
        binding!!.downloadGame.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.bs_primary))
        binding!!.downloadGame.isEnabled = true
    }

    /**
     * Key looked up in the paused_game_names preference set; for name Super Mario World on
     * platform SNES it is Super Mario World [SNES].smc.
     */
    internal val pausedFileNameLazy = lazy {
        "${game?.name} [$platform].smc"
    }


    /**
     * Runs after the uninstall confirmation. If the folder setting is empty under both the current
     * and the legacy key, it returns early with no toast, no reset and no library sync.
     */
    fun deleteGameFile() {

        val sharedPrefs = SharedPreferencesHelper.getLegacySharedPreferences(requireContext())
        val keyExternalFolder =  getString(R.string.pref_key_extenral_folder)
        val legacyKeyExternalFolder = getString(R.string.pref_key_legacy_external_folder)

        var externalFolder = sharedPrefs.getString(keyExternalFolder, "")
        if (externalFolder.isNullOrEmpty()) {
            externalFolder = sharedPrefs.getString(legacyKeyExternalFolder, "")
        }
        if (externalFolder.isNullOrEmpty()) {
           return
        }

        // Plain paths are opened as files, anything else as a document tree
        val uri = externalFolder.toUri()
        // A file scheme or a path starting with a slash, such as /storage/emulated/0/Games, is
        // wrapped as a plain file. Anything else is taken as a document tree URI, and the !!
        // throws if that tree cannot be opened.
        val baseDocument = if (uri.scheme == ContentResolver.SCHEME_FILE || externalFolder.startsWith("/")) {
            ay2.fromFile(File(uri.path ?: externalFolder))
        } else {
            ay2.fromTreeUri(requireContext(), uri)!!
        }
        // The ROM is expected under ViPlayGameRoms, then a folder named after the platform, then a
        // file named after the trimmed game name; any missing level leaves romFile null.
        val roms = baseDocument.findFile("ViPlayGameRoms")
        val platformFolder = roms?.findFile(platform ?: "")
        val cleanName = game?.name?.trim()
        var romFile = platformFolder?.findFile(cleanName ?: "")

        // Fallback: Check app-specific external files directory
        if (romFile == null || !romFile.exists()) {
            // Falls back to the same relative path under roms in the app-specific external files
            // directory, used only if that file exists.
            val localRoms = File(requireContext().getExternalFilesDir(null), "roms")
            val localPlatform = File(File(localRoms, "ViPlayGameRoms"), platform ?: "")
            val localFile = File(localPlatform, cleanName ?: "")
            if (localFile.exists()) {
                romFile = ay2.fromFile(localFile)
            }
        }

        if (romFile != null && romFile.exists()) {
            val deleted = romFile.delete()
            if (deleted) {
                Toast.makeText(requireContext(),"Game Deleted",Toast.LENGTH_SHORT).show()
                enqueueDownloadFile()
            } else {
                Toast.makeText(requireContext(),"Failed to delete the Game",Toast.LENGTH_SHORT).show()
            }
        } else {
            // A ROM found nowhere is reported as deleted and the download is reset, the same as
            // after a successful delete; only a failed delete keeps the current button state.
            Toast.makeText(requireContext(),"Game Deleted",Toast.LENGTH_SHORT).show()
            enqueueDownloadFile()
        }
        // Scheduled whenever a folder setting exists, whether or not a file was removed.
        LibraryIndexScheduler.scheduleLibrarySync(requireContext())

    }

    /**
     * Receives the first WorkInfo for the unique work, or null, and redraws the button, progress
     * bar, cancel button and status text from it. The list only ever holds zero or one element.
     * Progress is read from the progress key of the work's progress data and defaults to 0.
     */
    fun updateDownloadState(it: anc?) {
        val list: MutableList<anc> = mutableListOf()
        list.addAll(it?.let { listOf(it) } ?: emptyList<anc>())
        val progressInt = it?.progress?.getInt("progress", 0) ?: 0

        if(list.isEmpty()){
            binding!!.downloadGame.text = "DOWNLOAD"
            binding!!.pbDownload.visibility = View.GONE
            binding!!.btnCancelDownload.visibility = View.GONE
            binding!!.statusDownload.text = "Game Size"
        }else{
            val workInfo = list[0]
            // Branch on the ordinal of the work state
            when (workInfo.state.ordinal) {
                // Ordinals follow WorkManager's State order: 0 ENQUEUED, 1 RUNNING, 2 SUCCEEDED, 3
                // FAILED, 4 BLOCKED, 5 CANCELLED. BLOCKED therefore falls to else and keeps
                // whatever is shown.
                0 -> {
                    binding!!.downloadGame.text = "QUEUED"
                    binding!!.pbDownload.visibility = View.VISIBLE
                    binding!!.pbDownload.isIndeterminate = true
                    binding!!.btnCancelDownload.visibility = View.VISIBLE
                    binding!!.statusDownload.text = "Waiting in queue..."
                }
                1 -> {
                    binding!!.downloadGame.text = "PAUSE"
                    binding!!.pbDownload.visibility = View.VISIBLE
                    // The bar spins until the worker reports progress; at 42 it becomes
                    // determinate at 42 and the status reads Downloading 42%.
                    binding!!.pbDownload.isIndeterminate = if (progressInt > 0) false else true
                    binding!!.pbDownload.progress = progressInt
                    binding!!.btnCancelDownload.visibility = View.VISIBLE
                    binding!!.statusDownload.text = "Downloading $progressInt%"
                }
                3, 5 -> {
                    // Failed and cancelled work are handled alike here; only the game's entry in
                    // the paused set decides between RESUME and a fresh DOWNLOAD.
                    val gameName = pausedFileNameLazy.value
                    val context = requireContext()
                    val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
                    // Check if this specific game is in the paused set
                    val pausedSet = prefs.getStringSet("paused_game_names", emptySet()) ?: emptySet()

                    if (pausedSet.contains(gameName)) {
                        // Only show RESUME if specifically paused
                        binding!!.downloadGame.text = "RESUME"
                        binding!!.pbDownload.visibility = View.GONE
                        binding!!.pbDownload.progress = progressInt
                        binding!!.btnCancelDownload.visibility = View.VISIBLE
                        binding!!.statusDownload.visibility = View.VISIBLE
                        binding!!.statusDownload.text = "Paused at $progressInt%"
                    } else {
                        // Not marked as paused: reset to the initial download state
                        binding!!.downloadGame.text = "DOWNLOAD"
                        binding!!.pbDownload.visibility = View.GONE
                        binding!!.btnCancelDownload.visibility = View.GONE
                        binding!!.statusDownload.visibility = View.VISIBLE
                        binding!!.statusDownload.text = "Ready to download"
                    }
                }
                2 -> {
                    // Success turns the button into a red UNINSTALL with the delete icon, which
                    // the click handler maps to deleteGameFile; enqueueDownloadFile later restores
                    // the primary tint and the cloud icon.
                    binding!!.downloadGame.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.bs_danger))
                    binding!!.downloadGame.setIconResource(R.drawable.ic_delete)
                    binding!!.downloadGame.text = "UNINSTALL"
                    binding!!.pbDownload.visibility = View.GONE
                    binding!!.btnCancelDownload.visibility = View.GONE
                    binding!!.statusDownload.text = "Download Success"
                    binding!!.downloadGame.isEnabled = true
                }
                else -> {
                    // Other states leave the UI unchanged
                }
            }
        }
    }

    companion object {
        // Define a companion object to hold the constant
        const val defaultFlags: Int = 0
    }

}
