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
import com.zenritec.app.ui.ComposeLambdaAdapter
import com.zenritec.app.ui.EntryPointMarker
import com.zenritec.app.ui.GameListAdapter
import com.zenritec.app.ui.GamesBinding
import com.zenritec.app.ui.GamesByPlatformCollector
import com.zenritec.app.ui.GamesViewModel
import com.zenritec.app.ui.PaginationScrollListener
import com.zenritec.app.ui.PostedTask
import com.zenritec.app.ui.SearchEditorActionListener
import com.zenritec.app.ui.ViewClickListener
import com.zenritec.app.ui.ViewLookup

import kotlinx.coroutines.launch

@EntryPointMarker
class GamesByPlatform : Fragment() {
    companion object {
        private const val ARG_PLATFORM_ID = "platform_id"
        private const val ARG_PLATFORM_NAME = "platform_name"
    }

    private var platformId: String? = null
    private var platformName: String? = null
    private val viewModel: GamesViewModel by viewModels()
    private var binding: GamesBinding? = null
    private lateinit var gameList_adapter: GameListAdapter
    private var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            platformId = it.getString(ARG_PLATFORM_ID)
            platformName = it.getString(ARG_PLATFORM_NAME)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_games_by_platform, container, false)

        // Every child view is required; the first missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewLookup.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backButton = requireChild(R.id.backButton) as MaterialButton
        val contentContainer = requireChild(R.id.contentContainer) as LinearLayout
        val emptyContainer = requireChild(R.id.emptyContainer) as LinearLayout
        val recyclerView = requireChild(R.id.game_platform_rv) as RecyclerView
        val headerTitle = requireChild(R.id.header_title) as TextView
        // These views are looked up only so that a missing one fails here; their results are not
        // kept.
        requireChild(R.id.lottie_view) as LottieAnimationView
        requireChild(R.id.searchContainer) as LinearLayout
        val searchEditText = requireChild(R.id.searchEditText) as TextInputEditText
        requireChild(R.id.searchInputLayout) as TextInputLayout
        requireChild(R.id.swipeRefreshLayout) as SwipeRefreshLayout

        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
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
        // Set in onCreateView, which always runs before this, so the non-null assertion holds.
        val binding = this.binding!!
        // The root starts fully transparent.
        binding.root.alpha = 0f
        gameList_adapter = GameListAdapter()

        binding.recyclerView.apply {
            setHasFixedSize(true)
            // With no item animator, list updates show no change animations.
            itemAnimator = null
            // This throws IllegalStateException if the fragment is not attached to a context.
            requireContext()
            layoutManager = GridLayoutManager(3).apply {
                C = 6
            }
            adapter = gameList_adapter
        }

        binding.backButton.setOnClickListener(ViewClickListener(this, 5))

        binding.recyclerView.j(PaginationScrollListener(this, 2))

        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(this, 0))

        gameList_adapter.onItemClick = ComposeLambdaAdapter(this, 10)

        // The collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch(block = GamesByPlatformCollector(this, null, 1))

        // The task runs on the main thread 300 ms after this call.
        view.postDelayed(PostedTask(this, 0), 300)
    }
}
