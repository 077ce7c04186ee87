/*
 * Shows a list of WorkInfo download jobs, one row each, with cancel, resume and remove buttons
 * wired to the three callbacks. The diff callback matches rows by work id and treats a row as
 * changed when its state, progress fraction or progress details text differs. A full bind sets the
 * name, progress and button visibility. A bind with payloads refreshes only progress when it sees
 * the PROGRESS_UPDATE marker, and an empty payload list goes to the superclass instead.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.vibox.play.R

class DownloadAdapter(
    val onCancel: WorkAction,
    val onResume: WorkAction,
    val onRemove: WorkAction
) : ItemListAdapter(object : ItemDiffCallback<WorkInfo>() {

    override fun areItemsTheSame(oldItem: WorkInfo, newItem: WorkInfo): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Missing progress reads as 0, so a job with no progress key and one at 0 compare equal;
     * missing details strings compare equal as null.
     */
    override fun areContentsTheSame(oldItem: WorkInfo, newItem: WorkInfo): Boolean {
        return oldItem.state == newItem.state &&
               oldItem.progress.getFloat("progress", 0f) == newItem.progress.getFloat("progress", 0f) &&
               oldItem.progress.getString("progress_details") == newItem.progress.getString("progress_details")
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download_entry, parent, false)
        return DownloadViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as DownloadViewHolder
        val workInfo = getItem(position) as WorkInfo
        
        val removeButton = vh.removeButton
        val resumeButton = vh.resumeButton
        val cancelButton = vh.cancelButton
        
        // The name comes from progress data, then output data, then the FILE|| tag, then the first
        // tag that is not the queue tag and has no dot, and finally a fixed label.
        val fileName = workInfo.progress.getString("file_name") ?: workInfo.outputData.getString("file_name") ?: workInfo.tags.firstOrNull { it.startsWith("FILE||") }?.removePrefix("FILE||") ?: workInfo.tags.firstOrNull { it != "download_queue" && !it.contains(".") } ?: "Unknown Game"
        vh.fileNameView.text = fileName
        
        vh.bindProgress(workInfo)
        
        // Reset visibility defaults before state changes
        cancelButton.isVisible = true
        // Rows are recycled, so every flag is reset here; without this a row that last showed a
        // FAILED job would keep its resume button.
        resumeButton.isVisible = false
        removeButton.isVisible = false

        // ENQUEUED, RUNNING and BLOCKED keep only cancel visible, SUCCEEDED shows only remove, and
        // FAILED and CANCELLED show resume and remove.
        when (workInfo.state) {
            WorkInfo.State.ENQUEUED -> {
                cancelButton.isVisible = true
            }
            WorkInfo.State.RUNNING -> {
                cancelButton.isVisible = true
            }
            WorkInfo.State.SUCCEEDED -> {
                cancelButton.isVisible = false
                removeButton.isVisible = true
            }
            WorkInfo.State.FAILED -> {
                cancelButton.isVisible = false
                resumeButton.isVisible = true
                removeButton.isVisible = true
            }
            WorkInfo.State.BLOCKED -> {
                cancelButton.isVisible = true
            }
            WorkInfo.State.CANCELLED -> {
                cancelButton.isVisible = false
                resumeButton.isVisible = true
                removeButton.isVisible = true
            }
        }
        
        // The listeners capture this bind's WorkInfo and are replaced on every bind, so a recycled
        // row acts on its current job.
        cancelButton.setOnClickListener {
            onCancel(workInfo)
        }
        
        resumeButton.setOnClickListener {
            onResume(workInfo)
        }
        
        removeButton.setOnClickListener {
            onRemove(workInfo)
        }
        
        // Row clicks go to a DownloadEntryClickListener built from this job and this adapter.
        vh.itemView.setOnClickListener(DownloadEntryClickListener(workInfo, this))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as DownloadViewHolder
        if (payloads.isNotEmpty()) {
            val workInfo = getItem(position) as WorkInfo
            // Every payload is checked, payloads other than PROGRESS_UPDATE are ignored, and a
            // non-empty list without that marker changes nothing.
            payloads.forEach { payload ->
                if (payload == "PROGRESS_UPDATE") {
                    vh.bindProgress(workInfo)
                }
            }
        } else {
            super.onBindViewHolder(vh, position, payloads)
        }
    }
}
