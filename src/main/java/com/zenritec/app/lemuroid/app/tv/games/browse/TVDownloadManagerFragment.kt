/*
 * Shows a TV list of background work records, fed by WorkManager LiveData. onViewCreated wires a
 * DownloadAdapter whose cancel, resume and remove callbacks hand off to DownloadStateHelper. It
 * then observes every work record, filters each emission through
 * DownloadStateHelper.filterVisibleWorkInfos, and switches between the list and an empty-state
 * text. The adapter and workManager fields are filled only in onViewCreated, so no code may reach
 * them before the view exists.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import androidx.recyclerview.widget.SimpleItemAnimator as ItemAnimator
import androidx.work.WorkInfo
import androidx.work.WorkManager as WorkManagerOperations
import androidx.work.WorkQuery
import com.zenritec.app.ui.DownloadStateHelper
import com.zenritec.app.utils.downloads.DownloadAdapter

/**
 * Fragment untuk TV Download Manager
 * Menampilkan daftar game yang sedang didownload dan status downloadnya
 */
class TVDownloadManagerFragment : Fragment() {
    
    /**
     * Set in onViewCreated before any callback or observer can fire, so the remove callback can
     * read it without hitting an uninitialized lateinit.
     */
    private lateinit var adapter: DownloadAdapter
    private lateinit var workManager: WorkManagerOperations

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tv_download_manager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        workManager = WorkManagerOperations.getInstance(requireContext())
        
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_downloads)
        val emptyView = view.findViewById<TextView>(R.id.tv_empty)
        val backButton = view.findViewById<Button>(R.id.btn_back)
        
        // Setup adapter dengan download action handlers
        adapter = DownloadAdapter(
            onCancel = { workInfo ->
                val context = requireContext()
                val fileName = DownloadStateHelper.getFileName(workInfo)
                if (fileName != null) {
                    // Cancel pauses the game rather than stopping it. The key is "download_game_"
                    // plus the file name, the same format the remove handler builds. A WorkInfo
                    // with no file name is ignored.
                    val key = "download_game_$fileName"
                    DownloadStateHelper.pauseGame(context, key, fileName)
                }
            },
            onResume = { workInfo ->
                DownloadStateHelper.resumePausedGame(requireContext(), workInfo)
            },
            onRemove = { workInfo ->
                val context = requireContext()
                val fileName = DownloadStateHelper.getFileName(workInfo)
                if (fileName != null) {
                    // The key is built the same way as in the cancel handler. After hiding, the
                    // row is also removed from the adapter by id, so it disappears without waiting
                    // for the next LiveData emission.
                    val key = "download_game_$fileName"
                    DownloadStateHelper.hideGame(context, key, fileName)
                }
                // Remove from adapter immediately
                val currentList = adapter.currentList.filter { it.id != workInfo.id }
                adapter.submitList(currentList)
            }
        )
        
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        
        // Disable change animations
        val animator = recyclerView.itemAnimator
        // With change animations off, repeated progress updates to the same row rebind in place
        // instead of cross-fading each time. The cast is checked, so any other animator type is
        // left as it is.
        if (animator is ItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        recyclerView.adapter = adapter
        
        // Back button
        backButton.setOnClickListener {
            // Back goes through the activity's back handling. The button also takes initial focus,
            // so a D-pad user lands on a control even when the list is empty.
            requireActivity().onBackPressed()
        }
        
        // Request focus on back button
        backButton.requestFocus()
        
        // Observe download progress
        // This watches every work record in the database, not just downloads. The observer below
        // decides which ones are shown.
        val workInfoObservable = workManager.getWorkInfosLiveData(
            WorkQuery.fromStates(WorkInfo.State.entries)
        )
        // Bound to viewLifecycleOwner, so updates stop when this view is destroyed. A null list is
        // treated as empty.
        workInfoObservable.observe(viewLifecycleOwner) { workInfoList ->
            // Filter work info
            val filteredAndSortedList = DownloadStateHelper.filterVisibleWorkInfos(
                requireContext(),
                workInfoList ?: emptyList()
            )
            
            // For example, if every work record is filtered out, the empty text shows, the list
            // hides, and an empty list is still submitted so no stale rows remain for when the
            // list reappears.
            if (filteredAndSortedList.isEmpty()) {
                emptyView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                adapter.submitList(emptyList())
            } else {
                emptyView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                adapter.submitList(filteredAndSortedList)
            }
        }
    }
}
