/*
 * Shows the dialog that matches UpdateViewModel's current updateState. It shows nothing for any
 * state it does not match. Its buttons call back into the view model, and the view model then
 * changes the state and with it the dialog.
 */
package com.zenritec.app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext

/** HomeActivity's and TVHomeActivity's overlay: the dialog of the update's current state. */
@Composable
fun UpdateStateContent(viewModel: UpdateViewModel) {
    // Collecting the flow recomposes this overlay on each state change, so for example
    // startDownload moves the screen from the changelog to the progress dialog.
    val state by viewModel.updateState.collectAsState()
    // The context is read during composition so that the confirm callback can pass it to
    // startDownload.
    val context = LocalContext.current
    when (val s = state) {
        is UpdateViewModel.DownloadStateBase.ChangelogState ->
            UpdateDialogs.ChangelogDialog(s.info.changelog, s.canDownload, { viewModel.dismiss() }, { viewModel.startDownload(context) })
        is DownloadProgress -> UpdateDialogs.ProgressDialog(s)
        // CheckingState and NoUpdateState are matched by equality rather than by is-checks.
        // Dismissing the no-update message sets the state back to IdleState, which shows nothing.
        CheckingState -> UpdateDialogs.CheckingDialog()
        NoUpdateState -> UpdateDialogs.MessageDialog("Aplikasi Sudah Terbaru", "Anda menggunakan versi terbaru.", Icons.Default.CheckCircle) { viewModel.dismiss() }
        is ErrorState2 -> UpdateDialogs.MessageDialog("Update", s.message) { viewModel.dismiss() }
        is DownloadFailed -> UpdateDialogs.MessageDialog("Update", s.message) { viewModel.dismiss() }
        else -> Unit
    }
}
