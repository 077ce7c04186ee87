/*
 * Shows the update flow's dialogs with material3 AlertDialog: a changelog, download progress, a
 * checking spinner, and plain messages. Each dialog only shows what it is given. Its buttons
 * report back through callbacks, and the caller decides which dialog appears.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The update dialogs (material3). */
object UpdateDialogs {
    /** The changelog of a newer version; the update button shows when its link can be downloaded. */
    @Composable
    fun ChangelogDialog(versionName: String, showChangelog: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        // The text area grows to at most 320 dp and then scrolls, so a long versionName cannot
        // push the buttons off screen.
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
        // The empty dismiss callback and empty confirm button leave no way to close this dialog
        // from the dialog itself. It goes away only when the caller stops showing it.
        AlertDialog(
            onDismissRequest = {},
            title = { Text("Downloading update") },
            text = { Text("${progress.progress}% (${progress.downloadedMB} / ${progress.totalMB} MB)") },
            confirmButton = {},
        )
    }

    /** The check's progress while the version is fetched. */
    @Composable
    fun CheckingDialog() {
        // Like the progress dialog, this cannot be dismissed by the user.
        AlertDialog(
            onDismissRequest = {},
            text = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(32.dp), strokeWidth = 3.dp)
                    Spacer(Modifier.width(16.dp))
                    Text("Memeriksa pembaruan...")
                }
            },
            confirmButton = {},
        )
    }

    @Composable
    fun MessageDialog(title: String, message: String, icon: ImageVector? = null, onDismiss: () -> Unit) {
        // A null icon makes the icon slot null, so no icon area is drawn. OK and a tap outside
        // both call onDismiss.
        AlertDialog(
            onDismissRequest = onDismiss,
            icon = icon?.let { { Icon(it, null, Modifier.size(48.dp)) } },
            title = { Text(title) },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        )
    }
}
