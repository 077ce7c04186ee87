/*
 * Shows one platform's games in a three-column grid, with a search box, paged loading and a
 * tap-through to a detail screen. onCreate reads the platform id and name from the arguments.
 * onCreateView checks the layout and builds a GamesBinding. onViewCreated wires the adapter and
 * listeners, then starts a collector and a delayed task. PaginationScrollListener,
 * GamesByPlatformCollector and PostedTask each receive this fragment, and its binding, adapter and
 * searchQuery are internal. onViewCreated dereferences binding with !!, so it depends on
 * onCreateView having run first.
 */
package com.zenritec.app.screens.activities.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vibox.play.R
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings as ViewLookup
import com.google.gson.Gson
import com.zenritec.app.screens.activities.BrowserGameActivity
import com.zenritec.app.ui.EntryPointMarker
import com.zenritec.app.ui.GameListAdapter
import com.zenritec.app.ui.GamesBinding
import com.zenritec.app.ui.GamesByPlatformCollector
import com.zenritec.app.ui.GamesViewModel
import com.zenritec.app.ui.PaginationScrollListener
import com.zenritec.app.ui.PostedTask

import kotlinx.coroutines.launch

@EntryPointMarker
class GamesByPlatform : Fragment() {
    companion object {
        /**
         * Argument keys read in onCreate; a caller that omits them leaves the matching field null.
         */
        private const val ARG_PLATFORM_ID = "platform_id"
        private const val ARG_PLATFORM_NAME = "platform_name"
    }

    /**
     * Stays null when the fragment has no arguments or lacks the key.
     */
    internal var platformId: String? = null
    internal var platformName: String? = null
    internal val viewModel: GamesViewModel by viewModels()
    /**
     * Null until onCreateView assigns it.
     */
    internal var binding: GamesBinding? = null
    internal lateinit var gameList_adapter: GameListAdapter
    /**
     * Holds the last trimmed text submitted with the keyboard's search action; empty until the
     * first search.
     */
    internal var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, this block is skipped entirely.
        arguments?.let {
            platformId = it.getString(ARG_PLATFORM_ID)
            platformName = it.getString(ARG_PLATFORM_NAME)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_games_by_platform, container, false)

        // Every child view is required; the first missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewLookup.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each cast throws ClassCastException if the layout declares a different view type under
        // that id.
        val backButton = requireChild(R.id.backButton) as MaterialButton
        val contentContainer = requireChild(R.id.contentContainer) as LinearLayout
        val emptyContainer = requireChild(R.id.emptyContainer) as LinearLayout
        val recyclerView = requireChild(R.id.game_platform_rv) as RecyclerView
        val headerTitle = requireChild(R.id.header_title) as TextView
        // These views are only checked for presence and type; none of them is kept in the binding.
        requireChild(R.id.lottie_view) as LottieAnimationView
        requireChild(R.id.searchContainer) as LinearLayout
        val searchEditText = requireChild(R.id.searchEditText) as TextInputEditText
        requireChild(R.id.searchInputLayout) as TextInputLayout
        requireChild(R.id.swipeRefreshLayout) as SwipeRefreshLayout

        binding = GamesBinding(
            root = view as ConstraintLayout,
            backButton = backButton,
            contentContainer = contentContainer,
            emptyContainer = emptyContainer,
            recyclerView = recyclerView,
            headerTitle = headerTitle,
            searchEditText = searchEditText
        )

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        // The root starts fully transparent, and nothing in this method sets alpha back.
        binding.root.alpha = 0f
        gameList_adapter = GameListAdapter()

        binding.recyclerView.apply {
            // Fixed size and no item animator, so replacing the list does not animate cells.
            setHasFixedSize(true)
            itemAnimator = null
            requireContext()
            // Three columns; a prefetch count of 6 is two rows of three.
            layoutManager = GridLayoutManager(requireContext(), 3).apply {
                initialPrefetchItemCount = 6
            }
            adapter = gameList_adapter
        }

        // The bodies of ViewClickListener kind 5, SearchEditorActionListener kind 0 and
        // ComposeLambdaAdapter kind 10 (those shared dispatchers are not in the build).
        binding.backButton.setOnClickListener { findNavController().popBackStack() }

        // The listener receives this fragment itself, so it can reach the view model and adapter
        // through the internal fields.
        binding.recyclerView.addOnScrollListener(PaginationScrollListener(this, 2))

        binding.searchEditText.setOnEditorActionListener { _, imeActionId, _ ->
            if (imeActionId == EditorInfo.IME_ACTION_SEARCH) {
                // Despite its name, this holds the trimmed query, e.g. "  mario " becomes "mario".
                val time = binding.searchEditText.text.toString().trim()
                searchQuery = time
                val imm = requireContext().getSystemService(InputMethodManager::class.java)
                // The input method manager can be null, in which case the keyboard is simply left
                // open.
                imm?.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
                (requireActivity() as? BrowserGameActivity)?.browseGamesLazy?.value?.onConfirm()
                // Old results are cleared before the search starts.
                gameList_adapter.items = emptyList()
                // The whole list is replaced, so a full data-set change is signalled.
                gameList_adapter.notifyDataSetChanged()
                viewModel.searchGames(requireContext(), time)
                // Returning true consumes the search action; any other IME action returns false so
                // the default handling still runs.
                true
            } else false
        }

        // The clicked item goes to the detail screen as a Gson JSON string, together with the
        // platform name, which may be null.
        gameList_adapter.onItemClick = { gameList, _ ->
            val bundle = Bundle().apply {
                putString("game_platform", platformName)
                putString("game_data", Gson().toJson(gameList))
            }
            findNavController().navigate(R.id.action_navigation_browse_games_by_platform_to_navigation_browse_games_detail, bundle, null)
        }

        // Launched in the view lifecycle scope, so the collector is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { GamesByPlatformCollector(1, this@GamesByPlatform).run() }

        // Runs 300 ms after the view is created, on the view's message queue.
        view.postDelayed(PostedTask(this, 0), 300)
    }
}
