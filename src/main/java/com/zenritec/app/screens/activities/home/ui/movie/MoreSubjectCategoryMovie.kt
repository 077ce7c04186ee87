/*
 * Shows a grid of movies for one "see all" item that arrives as JSON in the arguments, loaded page
 * by page through MoreMoviesViewModel. onCreateView looks up each required view, builds
 * FragmentLiveTvBinding and parses the item. onViewCreated sets up the grid, click navigation to
 * the detail screen, the back button and a pagination scroll listener. It then starts collecting
 * uiState through loadMovies and, 300 ms later, asks the view model to load the item. loadMovies
 * shares the fragment's binding, adapter and item, so it needs onCreateView and onViewCreated to
 * have run first.
 */
package com.zenritec.app.screens.activities.home.ui.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.vibox.play.R
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import com.zenritec.app.ui.EmptyState
import com.zenritec.app.ui.FragmentLiveTvBinding
import com.zenritec.app.ui.LayoutMode
import com.zenritec.app.ui.NavigationHelper
import com.zenritec.app.ui.MovieAdapter
import com.zenritec.app.ui.MoreMoviesViewModel
import com.zenritec.app.ui.PaginationScrollListener
import com.zenritec.app.ui.ScreenMarker
import com.zenritec.app.ui.calculateGridColumns
import com.zenritec.app.utils.widgets.AutofitRecyclerView
import com.zenritec.plugin.api.OperatingItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@ScreenMarker
class MoreSubjectCategoryMovie : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; loadMovies drops any state that arrives
     * while it is null.
     */
    var binding: FragmentLiveTvBinding? = null
    /**
     * Parsed from the "seeAllContent" argument in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, and both the header title and the delayed load read
     * it.
     */
    lateinit var seeAllItem: OperatingItem
    /**
     * Created in onViewCreated; loadMovies and the click listener use it only after that.
     */
    lateinit var movieAdapter: MovieAdapter

    // ViewModel
    val viewModel: MoreMoviesViewModel by viewModels()

    /**
     * Each required view is looked up in turn, and id always holds the one being checked, so the
     * first missing view falls through to the throw with its own resource name. The lottie view
     * and search container are only checked for presence and are not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_more_subject_category_movie, container, false)
        var id = R.id.backButton
        val backButton = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
        if (backButton != null) {
            id = R.id.contentContainer
            val contentContainer = ViewBindingUtils.findChildViewById(view, id) as LinearLayout?
            if (contentContainer != null) {
                id = R.id.emptyContainer
                val emptyContainer = ViewBindingUtils.findChildViewById(view, id) as LinearLayout?
                if (emptyContainer != null) {
                    id = R.id.header_title
                    val headerTitle = ViewBindingUtils.findChildViewById(view, id) as TextView?
                    if (headerTitle != null) {
                        id = R.id.lottie_view
                        if (ViewBindingUtils.findChildViewById(view, id) as LottieAnimationView? != null) {
                            // The layout root must be a CoordinatorLayout, or this cast throws
                            // ClassCastException.
                            val root = view as CoordinatorLayout
                            id = R.id.searchContainer
                            if (ViewBindingUtils.findChildViewById(view, id) as LinearLayout? != null) {
                                id = R.id.searchmovie_data_rv
                                val searchmovieDataRv =
                                    ViewBindingUtils.findChildViewById(view, id) as AutofitRecyclerView?
                                if (searchmovieDataRv != null) {
                                    binding = FragmentLiveTvBinding(
                                        root, backButton, contentContainer,
                                        emptyContainer, headerTitle, searchmovieDataRv
                                    )
                                    // Mục "xem tất cả" được truyền dưới dạng JSON
                                    val seeAll = arguments?.getString("seeAllContent")
                                    // Without the "seeAllContent" argument, !! throws, so every
                                    // navigation to this screen must supply it.
                                    seeAllItem = Gson().fromJson(seeAll!!, OperatingItem::class.java)
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id is that view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        movieAdapter = MovieAdapter(layoutMode = LayoutMode.GRID)
        binding!!.searchmovieDataRv.apply {
            setHasFixedSize(true)
            itemAnimator = null
            val fragmentContext = requireContext()
            // The column count comes from calculateGridColumns(10, null) and is computed again on
            // every layout change below, so a resize or rotation updates the grid.
            val spanCount = calculateGridColumns(10, null)
            layoutManager = GridLayoutManager(fragmentContext, spanCount).apply { initialPrefetchItemCount = 6 }
            adapter = movieAdapter
            addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                val rv = v as RecyclerView
                val spanCount = calculateGridColumns(10, null)
                (rv.layoutManager as? GridLayoutManager)?.let {
                    // The span count is assigned only when it differs, so a layout pass with an
                    // unchanged count leaves the layout manager as it is.
                    if (it.spanCount != spanCount) it.spanCount = spanCount
                }
            }
        }
        movieAdapter.setOnItemClickListener { movie, _ ->
            val bundle = Bundle()
            // The clicked movie goes to the detail screen as JSON under "movieDetail", the key
            // MovieDetail parses in its onCreateView.
            val movieDetail = Gson().toJson(movie)
            bundle.putString("movieDetail", movieDetail)
            NavigationHelper.navigate(this, findNavController(), R.id.action_navigation_detail_category_movie_to_navigation_detail_movie, bundle)
        }

        binding!!.backButton.setOnClickListener { findNavController().navigateUp() }

        // scroll listener cho pagination
        binding!!.searchmovieDataRv.addOnScrollListener(PaginationScrollListener(
            onLoadMore = { viewModel.loadNextPage() },
            isLoading = { viewModel.isCurrentlyLoading() },
            isLastPage = { viewModel.isCurrentPageListLastPage() }
        ))

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and does not outlive the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            loadMovies(this@MoreSubjectCategoryMovie)
        }
        // The first load goes onto the view's message queue and runs 300 ms after the view is
        // created, after collection has already been launched.
        view.postDelayed({
            // Returns when the fragment is detached.
            if (isAdded) viewModel.load(seeAllItem)
        }, 300L)
    }

    override fun onDestroyView() {
        // The RecyclerView lets go of the adapter before the binding reference is dropped.
        binding?.searchmovieDataRv?.adapter = null
        binding = null
        super.onDestroyView()
    }
}

/** Shows the category's title and its movies as the view model loads them, or the empty view. */
suspend fun loadMovies(fragment: MoreSubjectCategoryMovie) {
    // collectLatest cancels work on a state once a newer one arrives. The title is set again on
    // every state. States that are neither loaded nor empty leave both containers' visibility as
    // it was.
    fragment.viewModel.uiState.collectLatest { state ->
        val binding = fragment.binding ?: return@collectLatest
        binding.headerTitle.text = fragment.seeAllItem.title
        when (state) {
            is MoreMoviesViewModel.SearchStateResult.LoadedState -> {
                binding.contentContainer.visibility = View.VISIBLE
                binding.emptyContainer.visibility = View.GONE
                // Each loaded state hands the adapter its full item list, with showAuthor set to
                // true.
                fragment.movieAdapter.setMovies(state.items, showAuthor = true)
            }
            is EmptyState -> {
                binding.contentContainer.visibility = View.GONE
                binding.emptyContainer.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }
}
