package com.zenritec.app.ui

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenritec.app.models.AppVersionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app update: checks utils/app-version (checkForUpdate), downloads the newer APK with the system
 * DownloadManager (startDownload) and hands it to the installer through the app's FileProvider.
 * [updateState] drives the update dialog (UpdateStateContent).
 */
class UpdateViewModel(application: Application) : AndroidViewModel(application) {
    /** Every state of the update. */
    abstract class DownloadState

    /** The states of a found update and its download. */
    abstract class DownloadStateBase : DownloadState() {
        /** A newer version; [canDownload] when its link parses. */
        data class ChangelogState(val info: AppVersionResponse, val canDownload: Boolean) : DownloadStateBase()
    }

    val tag = "UpdateViewModel"
    val updateState = MutableStateFlow<DownloadState>(IdleState)
    /** The same state, under the name the download poller writes it. */
    val status get() = updateState
    /** Set by HomeActivity once its start-up check ran for this view model. */
    var isStarted = false
    internal val checker = AppVersionChecker(AppContextStore.apiService())
    private var job: Job? = null

    fun checkForUpdate() {
        job?.cancel()
        job = viewModelScope.launch { checkForUpdate(this@UpdateViewModel) }
    }

    /** Downloads the update's APK and, once it is complete, opens the installer. */
    fun startDownload(context: Context) {
        val state = updateState.value as? DownloadStateBase.ChangelogState ?: return
        val uri = parseLink(state.info.linkUpdate) ?: return
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(uri)
            .setTitle("Update " + state.info.versionCode)
            .setMimeType("application/vnd.android.package-archive")
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update-${state.info.versionCode}.apk")
        val id = manager.enqueue(request)
        updateState.value = DownloadProgress(0, "0.0", "?")
        job?.cancel()
        job = viewModelScope.launch {
            DownloadStatusPoller(id, manager, this@UpdateViewModel)
            (updateState.value as? DownloadSuccess)?.let { installApk(this@UpdateViewModel, context, it) }
        }
    }

    fun dismiss() {
        job?.cancel()
        updateState.value = IdleState
    }

    companion object {
        /** The update link as an http(s) URI, or null when it isn't one. */
        fun parseLink(link: String?): Uri? {
            if (link.isNullOrBlank()) return null
            val uri = Uri.parse(link.trim())
            return if ((uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()) uri else null
        }
    }
}

/** Nothing to show. */
data object IdleState : UpdateViewModel.DownloadState()

/** The installed version is the newest. */
data object NoUpdateState : UpdateViewModel.DownloadState()

/** The check, download or install failed with [message]. */
data class ErrorState2(val message: String) : UpdateViewModel.DownloadState()

/** The download failed with [message]. */
data class DownloadFailed(val message: String) : UpdateViewModel.DownloadStateBase()

/** The downloaded APK at [filePath] is being handed to the installer. */
data class DownloadingState(val filePath: String) : UpdateViewModel.DownloadStateBase()

/** The installer was opened. */
data object InstalledState : UpdateViewModel.DownloadStateBase()

/** Runs the version check of an [UpdateViewModel] (kind 0: AppVersionChecker.fetchVersion). */
class FetchAppVersionLambda(private val viewModel: UpdateViewModel, private val kind: Int) {
    suspend operator fun invoke(): Result<AppVersionResponse?> = viewModel.checker.fetchVersion()
}

/**
 * HomeActivity's start-up update check (launched in the view model's scope): only a newer version shows;
 * a failure or no newer version leaves updateState unchanged.
 */
class UpdateCheckLambda(private val viewModel: UpdateViewModel, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { FetchAppVersionLambda(viewModel, 0)() }.getOrNull()?.let {
            viewModel.updateState.value = UpdateViewModel.DownloadStateBase.ChangelogState(it, UpdateViewModel.parseLink(it.linkUpdate) != null)
        }
    }
}
