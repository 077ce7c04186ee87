/*
 * Full-screen dialog that runs a search, lists the results and hands a picked item to the
 * LiveTVFragment in the parent fragment manager. onCreateView looks up every required view and
 * builds the binding. onViewCreated relies on that binding to set up the list, the back button,
 * the keyboard search action and the status-bar padding. Each search action starts the view
 * model's search and collects its movies flow into the adapter, replacing the earlier collector.
 */
package com.zenritec.app.ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat.setDecorFitsSystemWindows
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vibox.play.R
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings as ViewFinder
import com.vibox.play.databinding.FragmentSearchtvBinding as GamesBinding
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@FragmentEntryPoint
class SearchTvDialogFragment : DialogFragment() {

    /**
     * Set only by a successful onCreateView. The binding!! reads in onViewCreated depend on it
     * having been set.
     */
    @JvmField
    var binding: GamesBinding? = null
    lateinit var searchAdapter: SearchAdapter
    /**
     * Holds the collector of the latest search so that the next search can cancel it first.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.let {
                // With decor fitting turned off, content draws behind the system bars. The insets
                // listener in onViewCreated then pads the top back by the status bar height.
                setDecorFitsSystemWindows(it, false)
                // layoutInDisplayCutoutMode exists only from API 28 (P), so older devices keep
                // their default cutout behaviour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_searchtv, container, false)
        // Tracks the id of the first required view that could not be found.
        var missingId = R.id.backButton
        val backButton = ViewFinder.findChildViewById(view, R.id.backButton) as MaterialButton?
        if (backButton != null) {
            missingId = R.id.contentContainer
            val contentContainer = ViewFinder.findChildViewById(view, R.id.contentContainer) as LinearLayout?
            if (contentContainer != null) {
                missingId = R.id.emptyContainer
                val emptyContainer = ViewFinder.findChildViewById(view, R.id.emptyContainer) as LinearLayout?
                if (emptyContainer != null) {
                    missingId = R.id.lottie_view
                    if ((ViewFinder.findChildViewById(view, R.id.lottie_view) as LottieAnimationView?) != null) {
                        // The inflated root is cast to CoordinatorLayout, and a different root
                        // type throws ClassCastException here.
                        val root = view as CoordinatorLayout
                        missingId = R.id.mainToolbar
                        if ((ViewFinder.findChildViewById(view, R.id.mainToolbar) as Toolbar?) != null) {
                            missingId = R.id.searchContainer
                            val searchContainer = ViewFinder.findChildViewById(view, R.id.searchContainer) as LinearLayout?
                            if (searchContainer != null) {
                                missingId = R.id.searchEditText
                                val searchEditText = ViewFinder.findChildViewById(view, R.id.searchEditText) as TextInputEditText?
                                if (searchEditText != null) {
                                    missingId = R.id.searchInputLayout
                                    if ((ViewFinder.findChildViewById(view, R.id.searchInputLayout) as TextInputLayout?) != null) {
                                        missingId = R.id.searchtv_data_rv
                                        val recyclerView = ViewFinder.findChildViewById(view, R.id.searchtv_data_rv) as RecyclerView?
                                        if (recyclerView != null) {
                                            // Only after all nine lookups succeed is the binding
                                            // built and the root returned.
                                            binding = GamesBinding(
                                                root,
                                                backButton,
                                                contentContainer,
                                                emptyContainer,
                                                root,
                                                searchContainer,
                                                searchEditText,
                                                recyclerView
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null. The error names the resource of the first
        // view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is created each time the view is created and attached through a vertical
        // LinearLayoutManager.
        searchAdapter = SearchAdapter()
        (binding!!.recyclerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchAdapter
        }

        (binding!!.backButton as MaterialButton).setOnClickListener { dismiss() }

        (binding!!.searchEditText as TextInputEditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the IME search action is handled and returns true. Every other action
                // returns false, so it gets its default handling.
                val query = (binding!!.searchEditText as TextInputEditText).text.toString()
                performSearch(query)
                true
            } else {
                false
            }
        }

        // Only the top padding is replaced with the status bar inset, while the other sides keep
        // their padding. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root as CoordinatorLayout) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(v.paddingLeft, statusBars.top, v.paddingRight, v.paddingBottom)
            insets
        }
    }

    /**
     * Starts a search for query and binds its results to the list.
     */
    private fun performSearch(query: String) {
        // The search keeps its results in this dialog's own view model, apart from the screen's channels.
        val viewModel = ViewModelProvider(this)[MovieCatalogViewModel::class.java]
        // The click handler is set again on every search. It forwards the channel to the first
        // LiveTVFragment in the parent fragment manager, and if there is none, a click only
        // dismisses the dialog.
        searchAdapter.onItemClick = { channel ->
            (parentFragmentManager.fragments.firstOrNull { it is LiveTVFragment } as LiveTVFragment?)?.onChannelClicked(channel)
            dismiss()
        }
        viewModel.searchMovies(requireContext(), query)
        // Cancelling the previous job keeps a single collector writing to the adapter.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            viewModel.movies.collect { found ->
                searchAdapter.updateData(found)
                // The empty container is shown only when the result list is empty and is hidden
                // otherwise.
                binding?.emptyContainer?.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
