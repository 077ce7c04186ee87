/*
 * Shows WorkManager jobs as a list of game downloads, each with buttons to act on it.
 * DownloadManagerScreen watches every work record in any state through LiveData, keeps the raw
 * list in Compose state, filters it with DownloadStateHelper.filterVisible and shows either an
 * empty message or a lazy list of DownloadItem cards. Each card works out a display name and a
 * percentage from the work's progress, output data and tags, then picks its status text and
 * buttons from the work state. Button clicks go back up to the screen's lambdas, which hand the
 * work to DownloadStateHelper.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.downloads

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.vibox.play.R
import com.zenritec.app.ui.DownloadStateHelper

@Composable
fun DownloadManagerScreen(
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val workManager = WorkManager.getInstance(context)

    // Holds the unfiltered list last delivered by the observer, and writing it triggers
    // recomposition. It starts empty, so the empty message shows until the first LiveData delivery
    // arrives.
    var rawWorkInfos by remember { mutableStateOf<List<WorkInfo>>(emptyList()) }

    // Observe the work manager database directly.
    DisposableEffect(workManager) {
        // Every work record, mapped to WorkInfo on the work task executor.
        val liveData = workManager.getWorkInfosLiveData(WorkQuery.fromStates(WorkInfo.State.entries))
        val observer = Observer<List<WorkInfo>> { list ->
            rawWorkInfos = list
        }
        // observeForever is not tied to any lifecycle, so the removeObserver call in onDispose is
        // the only thing that stops delivery when the screen leaves composition or workManager
        // changes.
        liveData.observeForever(observer)
        onDispose {
            liveData.removeObserver(observer)
        }
    }

    // Filtering runs on every recomposition from rawWorkInfos, not inside the observer, so the raw
    // list stays available for the local removal in onRemove.
    val workInfos = DownloadStateHelper.filterVisible(context, rawWorkInfos)

    if (workInfos.isEmpty()) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.download_manager_empty),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    } else {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
        ) {
            // Keying by work id lets each card keep its identity when entries are added, removed
            // or reordered. In onCancel and onPause the key passed on is built as "download_game_"
            // plus the file name, and both do nothing if getFileName returns null.
            items(
                workInfos,
                key = { workInfo -> workInfo.id.toString() },
            ) { workInfo ->
                DownloadItem(
                    context,
                    workInfo = workInfo,
                    onCancel = { info ->
                        val fileName = DownloadStateHelper.getFileName(info)
                        fileName?.let { name ->
                            DownloadStateHelper.hideGame(context, "download_game_$name", name)
                        }
                    },
                    onRetry = { info ->
                        DownloadStateHelper.resumePausedGame(context, info)
                    },
                    onRemove = { info ->
                        val fileName = DownloadStateHelper.getFileName(info)
                        fileName?.let {
                            // Deletes the file only when a name can be resolved. The entry is
                            // still removed from the local list in either case, so the card
                            // disappears at once. The next LiveData emission replaces the whole
                            // list, so whether the entry stays gone then depends on filterVisible
                            // and the stored work.
                            DownloadStateHelper.removeFile(context, it)
                        }
                        // Drop it from the local list right away.
                        rawWorkInfos = rawWorkInfos.filterNot { it.id == info.id }
                    },
                    onPause = { info ->
                        val fileName = DownloadStateHelper.getFileName(info)
                        fileName?.let {
                            // Uses the same key format as onCancel, so pause and hide refer to the
                            // same game entry.
                            DownloadStateHelper.pauseGame(context, "download_game_$it", it)
                        }
                    },
                )
            }
        }
    }
}

@Composable
private fun DownloadItem(
    context: android.content.Context,
    workInfo: WorkInfo,
    onCancel: (WorkInfo) -> Unit,
    onRetry: (WorkInfo) -> Unit,
    onRemove: (WorkInfo) -> Unit,
    onPause: (WorkInfo) -> Unit,
) {
    // Progress data is only filled while work runs, so finished work falls through to the chain
    // below.
    var fileName = workInfo.progress.getString("file_name")
    if (fileName == null) {
        // Fallback order: output "file_name", then a tag starting with "FILE||" with that prefix
        // stripped (tag "FILE||Doom" gives "Doom"), then the first tag that is not
        // "download_queue" and has no dot, and otherwise "Unknown Game".
        fileName =
            workInfo.outputData.getString("file_name") ?: workInfo.tags.firstOrNull { t ->
                t.startsWith("FILE||")
            }?.removePrefix("FILE||") ?: workInfo.tags.firstOrNull { t ->
            t != "download_queue" && !t.contains(".")
        } ?: "Unknown Game"
    }
    val progress = workInfo.progress.getInt("progress", 0)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = fileName,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.height(2.dp))

                Text(
                    text = getStatusText(context, workInfo.state, progress),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )

                when (workInfo.state) {
                    WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> {
                        Spacer(modifier = Modifier.height(6.dp))
                        // A value above zero draws a determinate bar, so 45 becomes 0.45 of the
                        // width. At zero, a real 0% can't be told apart from missing data, so an
                        // indeterminate bar is drawn instead.
                        if (progress > 0) {
                            LinearProgressIndicator(
                                progress = { progress / 100f },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(4.dp),
                            )
                        } else {
                            LinearProgressIndicator(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(4.dp),
                            )
                        }
                    }

                    else -> {}
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            when (workInfo.state) {
                // Active, queued and blocked work offers Cancel and Retry, and Retry goes through
                // resumePausedGame.
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED -> {
                    TextButton(onClick = { onCancel(workInfo) }) {
                        Text(stringResource(R.string.download_manager_cancel))
                    }
                    TextButton(onClick = { onRetry(workInfo) }) {
                        Text(stringResource(R.string.download_manager_retry))
                    }
                }

                // Finished work offers only Remove, which deletes the downloaded file.
                WorkInfo.State.SUCCEEDED -> {
                    TextButton(onClick = { onRemove(workInfo) }) {
                        Text(stringResource(R.string.download_manager_remove))
                    }
                }

                // Failed and cancelled work can be retried through the same resumePausedGame path
                // or removed.
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                    TextButton(onClick = { onRetry(workInfo) }) {
                        Text(stringResource(R.string.download_manager_retry))
                    }
                    TextButton(onClick = { onRemove(workInfo) }) {
                        Text(stringResource(R.string.download_manager_remove))
                    }
                }
            }
        }
    }
}

/**
 * The when covers all six WorkInfo.State values, so it needs no else branch. Only RUNNING puts the
 * percentage into its string.
 */
private fun getStatusText(
    context: android.content.Context,
    state: WorkInfo.State,
    progress: Int,
): String {
    return when (state) {
        WorkInfo.State.RUNNING -> context.getString(R.string.download_status_running, progress)
        WorkInfo.State.ENQUEUED -> context.getString(R.string.download_status_enqueued)
        WorkInfo.State.BLOCKED -> context.getString(R.string.download_status_blocked)
        WorkInfo.State.SUCCEEDED -> context.getString(R.string.download_status_succeeded)
        WorkInfo.State.FAILED -> context.getString(R.string.download_status_failed)
        WorkInfo.State.CANCELLED -> context.getString(R.string.download_status_cancelled)
    }
}
