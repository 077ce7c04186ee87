/*
 * Runs a movie search screen with results in a grid. An IME search action passes the query to a
 * fragment-scoped view model. A pagination scroll listener asks the same view model for more
 * pages. uiState is collected for the life of the view and switches between the results list and
 * an empty message. Tapping an item sends it as JSON to the detail screen. The root view stays
 * transparent until 350 ms after setup so the first layout is hidden.
 */
package com.zenritec.app.screens.activities.home.ui.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.vibox.play.R
import com.google.gson.Gson
import com.zenritec.app.ui.LayoutMode
import com.zenritec.app.ui.NavigationHelper
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.app.ui.MovieAdapter
import com.zenritec.app.ui.MoreMoviesViewModel
import com.zenritec.app.ui.PaginationScrollListener
import com.zenritec.app.ui.SearchBinding
import com.zenritec.app.ui.EmptyState
import com.zenritec.app.ui.LoadingState2
import com.zenritec.app.ui.UiMarker
import com.zenritec.app.ui.calculateGridColumns
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@UiMarker
class SearchMovieFragment : Fragment() {
    private var _binding: SearchBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!
    private lateinit var movieAdapter: MovieAdapter

    /**
     * Scoped to this fragment, so search results and paging state go away when the fragment is
     * destroyed.
     */
    private val viewModel: MoreMoviesViewModel by viewModels()

    private fun showEmptyState() {
        binding.contentContainer.visibility = View.GONE
        binding.emptyContainer.visibility = View.VISIBLE
        binding.emptyTitle.text = "Tidak Ada Hasil"
        binding.emptySubtitle.text = "Coba kata kunci lain atau periksa kembali ejaan pencarianmu."
    }

    /** Opens the detail of [item] (passed as JSON under "movieDetail"). */
    private fun navigateToMediaDetail(item: MovieSubject, clickedView: View) {
        // The detail destination must read the item back from the "movieDetail" key as a JSON
        // string.
        val bundle = Bundle().apply { putString("movieDetail", Gson().toJson(item)) }
        NavigationHelper.navigate(this, findNavController(), R.id.action_navigation_search_movie_to_navigation_detail_movie, bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       _binding = SearchBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        // Clears any still-pending posted work on the view's handler, such as the delayed reveal,
        // before _binding is set to null.
        view?.handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Hide view initially
        _binding!!.root.alpha = 0f
        
        movieAdapter = MovieAdapter(layoutMode = LayoutMode.GRID)
        _binding!!.searchDataRecycler.apply {
            setHasFixedSize(true)
            itemAnimator = null
            val gridLayoutManager = GridLayoutManager(requireContext(), 
                calculateGridColumns(10, null)
            )
            // Asks the grid to prefetch 6 items ahead when scrolling starts.
            gridLayoutManager.initialPrefetchItemCount = 6
            layoutManager = gridLayoutManager
            adapter = movieAdapter
            
            // Recalculate columns when layout changes
            addOnLayoutChangeListener { _, _, _, right, _, _, _, oldRight, _ ->
                if (right - oldRight != 0) {
                    val newCols = calculateGridColumns(10, null)
                    (layoutManager as GridLayoutManager).spanCount = newCols
                }
            }
        }

        movieAdapter.setOnItemClickListener { item, clickedView ->
            navigateToMediaDetail(item, clickedView)
        }

        // Setup back button - navigasi manual ke home
        _binding!!.backButton.setOnClickListener {
            // popBackStack returns false when there is nothing to pop, so it falls back to
            // navigating to home directly.
            if (!findNavController().popBackStack()) {
                findNavController().navigate(R.id.navigation_home)
            }
        }

        _binding!!.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                // Empty or null text becomes an empty string, so search always gets a non-null
                // query.
                val q = _binding!!.searchEditText.text?.toString().orEmpty()
                viewModel.search(q)
                // Returning true consumes the search action, while other IME actions return false
                // and keep their default handling.
                true
            } else {
                false
            }
        }

        _binding!!.searchDataRecycler.addOnScrollListener(PaginationScrollListener(
            onLoadMore = { viewModel.loadNextPage() },
            isLoading = { viewModel.isCurrentlyLoading() },
            isLastPage = { viewModel.isCurrentPageListLastPage() }
        ))

        // Collect states (with lifecycle safety)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a state's handling if a newer state arrives. The coroutine is
            // tied to the view lifecycle, so it stops before the binding is cleared.
            viewModel.uiState.collectLatest { state ->
                when (state) {
                    is LoadingState2 -> {}
                    is MoreMoviesViewModel.SearchStateResult.LoadedState -> {
                        // Update adapter based on current list
                        binding.contentContainer.visibility = View.VISIBLE
                        binding.emptyContainer.visibility = View.GONE
                        // A loading state does nothing here, so the previous visibility stays
                        // until a result or empty state arrives.
                        movieAdapter.setMovies(state.items, showAuthor = true)

                    }
                    is EmptyState -> showEmptyState()
                    else -> {
                        // Log error
                        android.util.Log.e("SearchMovieFragment", "UI State Error: $state")

                    }
                }
            }
        }

        // Show view after a short delay
        view.postDelayed({
            // isAdded skips the reveal if the fragment was detached during the 350 ms delay.
            if (isAdded) {
                _binding!!.root.alpha = 1f
            }
        }, 350)
    }
}
