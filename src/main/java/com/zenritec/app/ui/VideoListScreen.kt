/*
 * Library screen that collects history, playlists, downloads and subscriptions from HomeViewModel2
 * and lists them in one LazyColumn, below a New Playlist button. Tapping a history or download
 * entry passes its Video to onVideoClick; playlists and subscriptions are shown as plain toString
 * text. The button sets a remembered flag that opens an AlertDialog. Its Create button calls
 * createPlaylist only for a non-blank name, then clears the name and closes the dialog.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Composable
fun VideoListScreen(
    viewModel: HomeViewModel2,
    onVideoClick: (Video) -> Unit
) {
    // Each flow starts as an empty list, so its section is blank until the first emission; each
    // later emission recomposes the list.
    val history by viewModel.allHistory.collectAsState(initial = emptyList())
    val playlists by viewModel.allPlaylists.collectAsState(initial = emptyList())
    val downloads by viewModel.allDownloads.collectAsState(initial = emptyList())
    val subscriptions by viewModel.allSubscriptions.collectAsState(initial = emptyList())

    // remember keeps the dialog flag and typed name across recompositions, but not across
    // configuration changes.
    var showAddPlaylistDialog by remember { mutableStateOf(false) }
    var playlistName by remember { mutableStateOf("") }

    Scaffold(
        topBar = { Text("Library") },
        containerColor = Color.Transparent
    ) { padding ->
        LazyColumn(contentPadding = padding) {
            // Pinned as the first row, ahead of all four lists.
            item {
                TextButton(onClick = { showAddPlaylistDialog = true }) {
                    Text("New Playlist")
                }
            }
            // Entries show only their url; a tap hands the whole Video to the caller.
            items(history) { video ->
                TextButton(onClick = { onVideoClick(video) }) {
                    Text(video.url)
                }
            }
            items(playlists) { playlist ->
                Text(playlist.toString())
            }
            items(downloads) { video ->
                TextButton(onClick = { onVideoClick(video) }) {
                    Text(video.url)
                }
            }
            items(subscriptions) { subscription ->
                Text(subscription.toString())
            }
        }
    }

    // Back, an outside tap or Cancel hides the dialog but keeps playlistName, so reopening shows
    // the earlier text.
    if (showAddPlaylistDialog) {
        AlertDialog(
            onDismissRequest = { showAddPlaylistDialog = false },
            title = { Text("Create New Playlist") },
            text = {
                OutlinedTextField(
                    value = playlistName,
                    onValueChange = { playlistName = it },
                    label = { Text("Playlist Name") },
                    singleLine = true
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    if (playlistName.isNotBlank()) {
                        // A blank or whitespace-only name does nothing, and the dialog stays open.
                        viewModel.createPlaylist(playlistName)
                        playlistName = ""
                        showAddPlaylistDialog = false
                    }
                }) {
                    Text("Create")
                }
            },
            dismissButton = {
                TextButton(onClick = { showAddPlaylistDialog = false }) {
                    Text("Cancel")
                }
            }
        )
    }
}
