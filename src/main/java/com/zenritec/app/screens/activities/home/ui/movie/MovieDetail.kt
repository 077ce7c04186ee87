/*
 * Shows one movie passed as JSON in the arguments, then replaces it with the full detail fetched
 * from the active plugin source. onCreateView checks every required view, builds
 * MovieDetailBinding and parses the argument. onViewCreated sets up the horizontal actor list and
 * calls fetchMovieDetail, which runs loadMovieDetailData on the IO dispatcher. That function fills
 * the views and wires the buttons on the main thread, and it stores the fetched subject and season
 * list back into the fragment's fields. An episode picked in the seasons dialog (through
 * onEpisodeSelected) or a tap on play ends in openSession, which passes the movie, an optional
 * selected session and the season list to loadMovieSession.
 */
package com.zenritec.app.screens.activities.home.ui.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.ui.MovieDetailClickListener
import com.zenritec.app.ui.KeepMembers
import com.zenritec.app.ui.MovieActorAdapter
import com.zenritec.app.ui.MovieDetailBinding
import com.zenritec.app.ui.ScreenMarker
import com.zenritec.app.ui.SpacingItemDecoration
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import com.zenritec.app.ui.loadMovieSession
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.utils.widgets.BootstrapButton
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSessionData
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSubject
import com.zenritec.app.ui.MovieDetailErrorHandler
import com.zenritec.plugin.api.MovieType

@KeepMembers
@ScreenMarker
class MovieDetail : Fragment(), MovieSessionSelectionDialog.SessionSelectionListener {
    /**
     * Null until onCreateView builds it and again after onDestroyView; every later use goes through !!.
     */
    var binding: MovieDetailBinding? = null
    /**
     * Assigned only by loadMovieDetailData after a successful fetch. onEpisodeSelected reads it,
     * which works because the seasons dialog is only shown after that assignment.
     */
    lateinit var movieSessionData: List<*>
    lateinit var movieActorAdapter: MovieActorAdapter
    /**
     * First parsed from the "movieDetail" argument, then replaced by the fetched subject.
     * fetchMovieDetail reads its subjectId, so a refresh uses the latest value.
     */
    lateinit var movieDetail: MovieSubject

    /**
     * Uses the same check-in-turn pattern as the grid screen: id tracks the view being looked up,
     * and the first missing one throws with its resource name. movieContainer and searchContainer
     * are only checked for presence and are not kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_movie_detail, container, false)
        var id = R.id.backButton
        val backButton = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
        if (backButton != null) {
            id = R.id.bannerGenre
            val bannerGenre = ViewBindingUtils.findChildViewById(view, id) as TextView?
            if (bannerGenre != null) {
                id = R.id.durationMovie
                val durationMovie = ViewBindingUtils.findChildViewById(view, id) as TextView?
                if (durationMovie != null) {
                    id = R.id.episodesContainer
                    val episodesContainer = ViewBindingUtils.findChildViewById(view, id) as LinearLayout?
                    if (episodesContainer != null) {
                        id = R.id.imgBanner
                        val imgBanner = ViewBindingUtils.findChildViewById(view, id) as ImageView?
                        if (imgBanner != null) {
                            id = R.id.movieContainer
                            if (ViewBindingUtils.findChildViewById(view, id) as FrameLayout? != null) {
                                id = R.id.movie_data_actor_rv
                                val movieDataActorRv = ViewBindingUtils.findChildViewById(view, id) as RecyclerView?
                                if (movieDataActorRv != null) {
                                    id = R.id.movieDescription
                                    val movieDescription = ViewBindingUtils.findChildViewById(view, id) as TextView?
                                    if (movieDescription != null) {
                                        id = R.id.movieTrailer
                                        val movieTrailer =
                                            ViewBindingUtils.findChildViewById(view, id) as BootstrapButton?
                                        if (movieTrailer != null) {
                                            id = R.id.play_movie
                                            val playMovie =
                                                ViewBindingUtils.findChildViewById(view, id) as BootstrapButton?
                                            if (playMovie != null) {
                                                id = R.id.ratingMovie
                                                val ratingMovie =
                                                    ViewBindingUtils.findChildViewById(view, id) as TextView?
                                                if (ratingMovie != null) {
                                                    id = R.id.releaseDateMovie
                                                    val releaseDateMovie =
                                                        ViewBindingUtils.findChildViewById(view, id) as TextView?
                                                    if (releaseDateMovie != null) {
                                                        id = R.id.searchContainer
                                                        if (ViewBindingUtils.findChildViewById(view, id) as FrameLayout? != null) {
                                                            id = R.id.seeAllEpisodes
                                                            val seeAllEpisodes =
                                                                ViewBindingUtils.findChildViewById(view, id) as BootstrapButton?
                                                            if (seeAllEpisodes != null) {
                                                                id = R.id.swipeRefreshLayout
                                                                val swipeRefreshLayout =
                                                                    ViewBindingUtils.findChildViewById(view, id) as SwipeRefreshLayout?
                                                                if (swipeRefreshLayout != null) {
                                                                    id = R.id.titleBanner
                                                                    val titleBanner =
                                                                        ViewBindingUtils.findChildViewById(view, id) as TextView?
                                                                    if (titleBanner != null) {
                                                                        binding = MovieDetailBinding(
                                                                            view as CoordinatorLayout,
                                                                            backButton, bannerGenre, durationMovie,
                                                                            episodesContainer, imgBanner,
                                                                            movieDataActorRv, movieDescription,
                                                                            movieTrailer, playMovie, ratingMovie,
                                                                            releaseDateMovie, seeAllEpisodes,
                                                                            swipeRefreshLayout, titleBanner
                                                                        )
                                                                        // Phim được truyền dưới dạng JSON
                                                                        val seeAll = arguments?.getString("movieDetail")
                                                                        // Without the "movieDetail" argument, !! throws;
                                                                        // MoreSubjectCategoryMovie supplies it when an item
                                                                        // is clicked.
                                                                        movieDetail = Gson().fromJson(seeAll!!, MovieSubject::class.java)
                                                                        return binding!!.root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        movieActorAdapter = MovieActorAdapter()
        // Actors scroll horizontally in one row, with SpacingItemDecoration(1) added between
        // items.
        binding!!.movieDataActorRv.run {
            adapter = movieActorAdapter
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            val itemDecoration = SpacingItemDecoration(1)
            addItemDecoration(itemDecoration)
        }

        // Bắt đầu tải dữ liệu
        fetchMovieDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared, loadMovieDetailData skips all view updates if it finishes
        // after the view is gone.
        binding = null
    }

    /**
     * Serves both the first load and swipe-to-refresh. It calls onConfirm on the activity's
     * session first, and loadMovieDetailData calls dismiss on it once the result arrives. When the
     * activity is not a HomeActivity, both calls are skipped.
     */
    fun fetchMovieDetail() {
        val mainActivity: HomeActivity? = requireActivity() as? HomeActivity
        mainActivity?.getSession()?.onConfirm()
        // The fetch runs on the IO dispatcher; loadMovieDetailData switches back to Main itself
        // before touching any views.
        lifecycleScope.launch(Dispatchers.IO) {
            loadMovieDetailData(movieDetail.subjectId, this@MovieDetail)
        }
    }

    /**
     * Called back from the seasons dialog. The two values are wrapped in SelectedMovieSession and
     * opened with the current movie and the season list stored by the last successful load.
     */
    override fun onEpisodeSelected(sessionIndex: Int, episodeIndex: Int) {
        openSession(
            movieDetail,
            SelectedMovieSession(sessionIndex, episodeIndex), movieSessionData
        )
    }

    /**
     * A null currentSession means no episode was chosen, which is what play sends for anything
     * other than a series with seasons. decryptedUrls and subtitles start empty and are handed to
     * loadMovieSession, launched in lifecycleScope, whose dispatcher is Main.
     */
    fun openSession(
        movie: MovieSubject,
        currentSession: SelectedMovieSession?,
        sessions: List<*>
    ) {
        val mainActivity: HomeActivity? = requireActivity() as? HomeActivity
        mainActivity?.getSession()?.onConfirm()

        val decryptedUrls = ArrayList<Any?>()
        val subtitles = ArrayList<Any?>()

        lifecycleScope.launch {
            loadMovieSession(this@MovieDetail, movie, currentSession, decryptedUrls, subtitles, sessions)
        }
    }
}

/**
 * The detail of movie [id] from the active source, and a series' seasons: shown in [fragment]'s views,
 * whose buttons go back, open the seasons dialog and play (the modes of MovieDetailClickListener); a
 * failure is reported by MovieDetailErrorHandler.
 */
suspend fun loadMovieDetailData(id: String?, fragment: MovieDetail) {
    try {
        // When no source is active, the whole load jumps to the catch, so MovieDetailErrorHandler
        // reports it and no views change.
        val source = PluginManager.getActiveSource() ?: throw IllegalStateException("No movie source plugin loaded")
        // A null id makes !! throw NullPointerException, and a null detail throws
        // IllegalStateException; the catch below handles both.
        val detail = source.getMovieDetail(id!!) ?: throw IllegalStateException("Film tidak ditemukan")
        // Seasons are fetched for every type except MOVIE, and a null result becomes an empty
        // list. For example, a MOVIE gets no seasons, so episodesContainer is hidden below and the
        // episodes button does nothing.
        val seasons = if (detail.type != MovieType.MOVIE) source.getSeasonInfo(id).orEmpty().map { it.toMovieSessionData() } else emptyList()
        withContext(Dispatchers.Main) {
            (fragment.requireActivity() as? HomeActivity)?.getSession()?.dismiss()
            // When the view was destroyed during the fetch, the updates stop here, but the session
            // dismiss above has already run.
            val binding = fragment.binding ?: return@withContext
            val subject = detail.toMovieSubject()
            // Writing these fields back makes later refreshes and episode picks use the fetched
            // data rather than the argument.
            fragment.movieDetail = subject
            fragment.movieSessionData = seasons
            binding.titleBanner.text = subject.title
            binding.bannerGenre.text = subject.genre.orEmpty()
            binding.movieDescription.text = subject.description.orEmpty()
            binding.ratingMovie.text = subject.imdbRatingValue.orEmpty()
            binding.releaseDateMovie.text = subject.releaseDate.orEmpty()
            binding.durationMovie.text = subject.durasi.orEmpty()
            Glide.with(binding.imgBanner).load(subject.cover?.url).into(binding.imgBanner)
            fragment.movieActorAdapter.updateData(subject.staffList.orEmpty())
            binding.episodesContainer.visibility = if (seasons.isEmpty()) View.GONE else View.VISIBLE
            binding.swipeRefreshLayout.isRefreshing = false
            // Listeners are set again on each successful load, replacing earlier ones; a pull to
            // refresh reruns the whole fetch.
            binding.swipeRefreshLayout.setOnRefreshListener { fragment.fetchMovieDetail() }
            binding.backButton.setOnClickListener { fragment.findNavController().navigateUp() }
            // The trailer button is handled by MovieDetailClickListener with mode 1.
            binding.movieTrailer.setOnClickListener(MovieDetailClickListener(fragment, 1))
            binding.seeAllEpisodes.setOnClickListener {
                // With no seasons the tap does nothing; otherwise the dialog gets null and the
                // season list and reports a choice back through onEpisodeSelected.
                if (seasons.isNotEmpty()) {
                    MovieSessionSelectionDialog.newInstance(null, seasons).show(fragment.childFragmentManager, "MovieSessionSelectionDialog")
                }
            }
            binding.playMovie.setOnClickListener {
                // Series start at the last episode of the last session, other types pass null.
                fragment.openSession(
                    subject,
                    if (subject.subjectType == MovieType.SERIES.value && seasons.isNotEmpty()) {
                        // Example: when the last season has session 3 and episodes [1, 2, 5], this
                        // gives SelectedMovieSession(3, 5). If that season's session or episodes
                        // is null, or its episode list is empty, this throws when tapped.
                        SelectedMovieSession(seasons.last().session!!, seasons.last().episodes!!.last())
                    } else {
                        null
                    },
                    seasons
                )
            }
        }
    } catch (e: Exception) {
        // Exceptions from the source calls and from the view setup above are reported on Main
        // through MovieDetailErrorHandler, which receives the fragment, the exception and 0.
        withContext(Dispatchers.Main) { MovieDetailErrorHandler(fragment, e, 0).handle() }
    }
}
