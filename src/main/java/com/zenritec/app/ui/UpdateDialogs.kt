package com.zenritec.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The update dialogs (material3). */
object UpdateDialogs {
    /** The changelog of a newer version; the update button shows when its link can be downloaded. */
    @Composable
    fun ChangelogDialog(versionName: String, showChangelog: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("Update available") },
            text = {
                Column(Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState())) { Text(versionName) }
            },
            confirmButton = { if (showChangelog) TextButton(onClick = onConfirm) { Text("Update now") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("Later") } },
        )
    }

    @Composable
    fun ProgressDialog(progress: DownloadProgress) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text("Downloading update") },
            text = { Text("${progress.progress}% (${progress.downloadedMB} / ${progress.totalMB} MB)") },
            confirmButton = {},
        )
    }

    @Composable
    fun MessageDialog(title: String, message: String, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title) },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        )
    }
}
