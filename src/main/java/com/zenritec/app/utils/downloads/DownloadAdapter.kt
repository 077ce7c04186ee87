/*
 * Shows WorkManager download jobs as RecyclerView rows, each with a name, a status line, a
 * progress bar and action buttons chosen by the job's state. Lists handed to this ListAdapter are
 * diffed by DIFF_CALLBACK, which matches rows by work id and emits a "PROGRESS_UPDATE" payload
 * when only the "progress" value of a same-state job moved. The payload overload of
 * onBindViewHolder then runs only updateProgressOnly, while other changes go through the full
 * bind, which itself calls updateProgressOnly before setting buttons and click handlers.
 */
package com.zenritec.app.utils.downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.zenritec.app.ui.DownloadStateHelper
import com.vibox.play.R

/**
 * The callbacks receive the WorkInfo captured at the last full bind, which can be older than the
 * adapter's current item after progress-only updates, though its state still matches.
 */
class DownloadAdapter(
    private val onCancel: (WorkInfo) -> Unit,
    private val onResume: (WorkInfo) -> Unit,
    private val onRemove: (WorkInfo) -> Unit
) : ListAdapter<WorkInfo, DownloadAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WorkInfo>() {
            override fun areItemsTheSame(oldItem: WorkInfo, newItem: WorkInfo): Boolean {
                // Matching on the request id keeps one download on the same row while its state
                // and progress change.
                return oldItem.id == newItem.id
            }

            /**
             * Compares content of the data, not just identity. This detects changes in PROGRESS !!!
             */
            override fun areContentsTheSame(oldItem: WorkInfo, newItem: WorkInfo): Boolean {
                // Both sides default to -1, so two items lacking a "progress" key compare equal;
                // RUNNING at 40 versus RUNNING at 55 returns false and triggers a change. Fields
                // other than state and progress are ignored.
                return oldItem.state == newItem.state &&
                        oldItem.progress.getInt("progress", -1) == newItem.progress.getInt("progress", -1)
            }

            /**
             * Returns a payload when only the progress of the same item changed, so the item is partially rebound.
             */
            override fun getChangePayload(oldItem: WorkInfo, newItem: WorkInfo): Any? {
                // DiffUtil asks for a payload only after areItemsTheSame is true and
                // areContentsTheSame is false, so this splits that case: same state means progress
                // moved (RUNNING 40 to 55 gives the payload), while a state change such as RUNNING
                // to SUCCEEDED falls through to null and a full rebind.
                if (oldItem.id == newItem.id &&
                    oldItem.state == newItem.state &&
                    oldItem.progress.getInt("progress", -1) != newItem.progress.getInt("progress", -1)
                ) {
                    return "PROGRESS_UPDATE"
                }
                // The base ItemCallback returns null, meaning no payload.
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * Declared inner so bind can reach the adapter's callbacks.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvGameName: TextView = itemView.findViewById(R.id.tvGameName)
        private val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        private val pbProgress: ProgressBar = itemView.findViewById(R.id.pbProgress)
        private val btnCancel: Button = itemView.findViewById(R.id.btnCancel)
        private val btnResume: Button = itemView.findViewById(R.id.btnResume)
        private val btnRemove: Button = itemView.findViewById(R.id.btnRemove)

        fun bind(workInfo: WorkInfo) {
            val fileName = DownloadStateHelper.getFileName(workInfo) ?: "Unknown Game"
            tvGameName.text = fileName

            // Shared with the payload path so status text and bar are set the same way on full and
            // partial binds.
            updateProgressOnly(workInfo)

            // Cancel shows for RUNNING, ENQUEUED and BLOCKED, Remove only for SUCCEEDED, and
            // Resume plus Remove for FAILED and CANCELLED. Each branch sets all three buttons
            // because rows are recycled.
            when (workInfo.state) {
                WorkInfo.State.RUNNING -> {
                    btnCancel.visibility = View.VISIBLE
                    btnResume.visibility = View.GONE
                    btnRemove.visibility = View.GONE
                }
                WorkInfo.State.ENQUEUED -> {
                    btnCancel.visibility = View.VISIBLE
                    btnResume.visibility = View.GONE
                    btnRemove.visibility = View.GONE
                }
                WorkInfo.State.SUCCEEDED -> {
                    btnCancel.visibility = View.GONE
                    btnResume.visibility = View.GONE
                    btnRemove.visibility = View.VISIBLE
                }
                WorkInfo.State.FAILED -> {
                    btnCancel.visibility = View.GONE
                    btnResume.visibility = View.VISIBLE
                    btnRemove.visibility = View.VISIBLE
                }
                WorkInfo.State.CANCELLED -> {
                    btnCancel.visibility = View.GONE
                    btnResume.visibility = View.VISIBLE
                    btnRemove.visibility = View.VISIBLE
                }
                WorkInfo.State.BLOCKED -> {
                    btnCancel.visibility = View.VISIBLE
                    btnResume.visibility = View.GONE
                    btnRemove.visibility = View.GONE
                }
            }

            // Listeners are replaced on every full bind so a recycled row calls back with its
            // current item, not a previous one.
            btnCancel.setOnClickListener { onCancel(workInfo) }
            btnResume.setOnClickListener { onResume(workInfo) }
            btnRemove.setOnClickListener { onRemove(workInfo) }
            // A row tap runs the same primary action the visible buttons offer for that state.
            itemView.setOnClickListener {
                when (workInfo.state) {
                    WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> {
                        onCancel(workInfo)
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        onRemove(workInfo)
                    }
                    WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                        onResume(workInfo)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        fun updateProgressOnly(workInfo: WorkInfo) {
            val progress = workInfo.progress
            // Defaults to 0, unlike -1 in the diff, so a missing key shows as indeterminate.
            val progressValue = progress.getInt("progress", 0)
            val context = itemView.context

            when (workInfo.state) {
                WorkInfo.State.RUNNING -> {
                    tvStatus.text = context.getString(R.string.status_downloading_progress, progressValue)
                    pbProgress.visibility = View.VISIBLE
                    // A value of 0 shows an indeterminate bar; 35 shows a determinate bar at 35.
                    pbProgress.isIndeterminate = progressValue <= 0

                    pbProgress.progress = progressValue
                }
                WorkInfo.State.ENQUEUED -> {
                    tvStatus.text = context.getString(R.string.status_queued)
                    pbProgress.visibility = View.VISIBLE
                    pbProgress.isIndeterminate = true
                }
                WorkInfo.State.SUCCEEDED -> {
                    tvStatus.text = context.getString(R.string.status_completed)
                    // Hidden states leave the bar's mode and value as they were; visible states
                    // set the mode again when they come back.
                    pbProgress.visibility = View.GONE
                }
                WorkInfo.State.FAILED -> {
                    tvStatus.text = context.getString(R.string.status_failed)
                    pbProgress.visibility = View.GONE
                }
                WorkInfo.State.CANCELLED -> {
                    tvStatus.text = context.getString(R.string.status_cancelled)
                    pbProgress.visibility = View.GONE
                }
                WorkInfo.State.BLOCKED -> {
                    tvStatus.text = context.getString(R.string.status_waiting_network)
                    pbProgress.visibility = View.VISIBLE
                    pbProgress.isIndeterminate = true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Several payloads can arrive merged for one pass; each "PROGRESS_UPDATE" reapplies the
        // current item, so repeats are harmless, and other payload values leave the row unchanged.
        if (payloads.isNotEmpty()) {
            val workInfo = getItem(position)
            payloads.forEach { payload ->
                if (payload == "PROGRESS_UPDATE") {
                    holder.updateProgressOnly(workInfo)
                }
            }
        } else {
            // Empty payloads mean a full rebind, which the base class routes to the two-argument
            // overload.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
