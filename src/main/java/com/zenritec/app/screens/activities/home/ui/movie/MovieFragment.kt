package com.zenritec.app.screens.activities.home.ui.movie

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.vibox.play.R
import com.zenritec.app.screens.activities.home.ui.HomeFragmentDirections
import com.zenritec.app.ui.ChannelListBinding
import com.zenritec.app.ui.FontLoader
import com.zenritec.app.ui.FragmentEntry
import com.zenritec.app.ui.FragmentMovieBinding
import com.zenritec.app.ui.MovieListAdapter
import com.zenritec.app.ui.PathParser
import com.zenritec.app.ui.SourceListViewModel
import com.zenritec.app.ui.SuspendHandler
import com.zenritec.app.ui.showSkeleton
import com.zenritec.plugin.api.SourceCategoryInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@FragmentEntry
class MovieFragment : Fragment() {
    var _binding: FragmentMovieBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Code that can run later, such as
     * delayed posts or late callbacks, must check _binding instead.
     */
    private val binding get() = _binding!!
    lateinit var skeleton: ChannelListBinding

    lateinit var movieViewModel: SourceListViewModel
    lateinit var movieMainAdapter: MovieListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMovieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter lives in a fragment field and outlasts the view. Detaching it here stops it
        // from holding the destroyed RecyclerView.
        binding.movieDataRv.layoutManager = null
        binding.movieDataRv.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        observeHomeFeed()
    }

    var selectedCategory: String = "all"

    /** Render source categories as category filter chips + type filter tabs */
    fun renderCategories(categories: List<SourceCategoryInfo>) {
        // Returns without change once the view is gone, because chip click listeners and
        // collectors can call this late.
        if (_binding == null) return
        if (categories.isEmpty()) {
            binding.categoryContainer.visibility = View.GONE
            return
        }
        binding.categoryContainer.visibility = View.VISIBLE

        // Null types are dropped. The distinct check is case-sensitive, so "Film" and "film" would
        // make two tabs.
        val types = categories.mapNotNull { it.type }.distinct()

        // Type tabs appear only when there are at least two distinct types. Otherwise the
        // selection resets to "all", so the chip filter below cannot hide every category.
        if (types.size > 1) {
            binding.categoryTypeScrollView.visibility = View.VISIBLE
            binding.categoryTypeLayout.removeAllViews()

            val allTypes = buildList {
                // The "all" tab always comes first, ahead of the types in their first-seen order.
                add(Pair("all", "Semua"))
                types.forEach { type -> add(Pair(type, type.replaceFirstChar { it.uppercase() })) }
            }

            allTypes.forEach { (type, label) ->
                val isSelected = selectedCategory.equals(type, ignoreCase = true)
                val tv = TextView(requireContext()).apply {
                    // Known types get a fixed label chosen by their lowercase form. Other types
                    // fall back to the capitalised label.
                    text = when (type.lowercase()) {
                        "film" -> "🎬 Film"
                        "series" -> "📺 Series"
                        "anime" -> "⚡ Anime"
                        "shorts" -> "📱 Shorts"
                        "genre" -> "🎬 Genre"
                        "country" -> "🌍 Negara"
                        "network" -> "📡 Network"
                        "type" -> "📁 Tipe"
                        else -> label
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    setTextColor(context.getColor(
                        if (isSelected) R.color.white else R.color.viplay_text_secondary
                    ))
                    setBackgroundResource(
                        if (isSelected) R.drawable.bg_category_type_active
                        else R.drawable.bg_category_type_inactive
                    )
                    setPadding(dpToPx(14), dpToPx(6), dpToPx(14), dpToPx(6))
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { marginEnd = dpToPx(8) }
                    isClickable = true
                    isFocusable = true
                    // If the font fails to load, the default typeface stays.
                    try { typeface = FontLoader.getFont(R.font.inter, context) } catch (_: Exception) {}
                    // A click stores the type and rebuilds both rows from the same category list,
                    // so the highlight and the filter update together.
                    setOnClickListener {
                        selectedCategory = type
                        renderCategories(categories)
                    }
                }
                binding.categoryTypeLayout.addView(tv)
            }
        } else {
            binding.categoryTypeScrollView.visibility = View.GONE
            selectedCategory = "all"
        }

        // If no type matches, categories with a null type are dropped, and the chip row can end up
        // empty.
        val filteredCategories = if (selectedCategory.equals("all", ignoreCase = true)) {
            categories
        } else {
            categories.filter { it.type.equals(selectedCategory, ignoreCase = true) }
        }

        binding.categoryLayout.removeAllViews()

        filteredCategories.forEach { category ->
            val name = category.name
            val nameLower = name.lowercase()
            // The first matching substring wins, so order matters. "Netflix Drama" gets the
            // Netflix icon, and any name containing "war" (e.g. "Award") gets the swords.
            val icon = when {
                nameLower.contains("netflix") -> "🔴 "
                nameLower.contains("disney") -> "🏰 "
                nameLower.contains("hbo") -> "🟣 "
                nameLower.contains("prime") || nameLower.contains("amazon") -> "📦 "
                nameLower.contains("apple") -> "🍏 "
                nameLower.contains("action") || nameLower.contains("aksi") -> "💥 "
                nameLower.contains("comedy") || nameLower.contains("komedi") -> "😂 "
                nameLower.contains("horror") || nameLower.contains("horor") -> "👻 "
                nameLower.contains("romance") || nameLower.contains("romantis") -> "❤️ "
                nameLower.contains("drama") -> "🎭 "
                nameLower.contains("sci-fi") || nameLower.contains("fiksi") -> "🚀 "
                nameLower.contains("anime") || nameLower.contains("animasi") || nameLower.contains("animation") -> "✨ "
                nameLower.contains("thriller") -> "🔪 "
                nameLower.contains("adventure") || nameLower.contains("petualangan") -> "🗺️ "
                nameLower.contains("fantasy") || nameLower.contains("fantasi") -> "🧙 "
                nameLower.contains("documentary") || nameLower.contains("dokumenter") -> "📹 "
                nameLower.contains("crime") || nameLower.contains("kriminal") -> "🕵️ "
                nameLower.contains("mystery") || nameLower.contains("misteri") -> "🔍 "
                nameLower.contains("family") || nameLower.contains("keluarga") -> "👨‍👩‍👧 "
                nameLower.contains("history") || nameLower.contains("sejarah") -> "📜 "
                nameLower.contains("war") || nameLower.contains("perang") -> "⚔️ "
                nameLower.contains("music") || nameLower.contains("musik") -> "🎵 "
                else -> ""
            }

            val tv = TextView(requireContext()).apply {
                text = icon + category.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(context.getColor(R.color.viplay_text_primary))
                setBackgroundResource(R.drawable.bg_category_chip_inactive)
                setPadding(dpToPx(18), dpToPx(9), dpToPx(18), dpToPx(9))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = dpToPx(10) }
                isClickable = true
                isFocusable = true
                try { typeface = FontLoader.getFont(R.font.inter, context) } catch (_: Exception) {}
                setOnClickListener {
                    movieViewModel.dispatch(MoviesUiAction.SelectCategory(category))
                }
            }
            binding.categoryLayout.addView(tv)
        }
    }

    fun dpToPx(dp: Int): Int {
        // The result is truncated toward zero. For example, 14 dp at density 2.625 gives 36.75,
        // which becomes 36 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    fun observeHomeFeed() {
        // Nothing is submitted until a selected item exists. The skeleton stays until a later
        // resume finds one.
        val feed = movieViewModel.selectedItemFlow.value ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val mainList = mutableListOf<HomeSection>()
            val slideList: MutableList<MovieHomeSlideItem?> = mutableListOf()

            // "hot_list" entries are skipped, and every "slide_list" entry is merged into one
            // slide list. Each other key becomes a section in feed order.
            feed.result?.items?.forEach { item ->
                when (item.key) {
                   "hot_list" -> Unit
                   "slide_list" -> slideList.addAll(item.value)
                   else -> mainList.add(HomeSection(item.name, item.key, item.value))
                }
            }

            movieMainAdapter.submit(MovieListUiState(
                mainList = mainList,
                slide = slideList,
                isLoading = false
                )
            )

            // Fades the root back in from the alpha 0 set in onViewCreated or by refresh.
            PathParser.showImage(binding.root, 1f, 500)
        }
    }

    /**
     * Each call starts its own collector on the same flow. The position decides what a Success
     * does: 1 renders chips, and 3, 5 and 7 dispatch a load. Other values ignore Success.
     */
    private fun loadMoviesCoroutine(position: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            movieViewModel.sourceCategories.collectLatest { output ->
                when (output) {
                    is SourceCategoryUiState.Loading -> {}

                    is SourceCategoryUiState.Success -> {
                        when (position) {
                            1 -> renderCategories(output.message)

                            3 -> {
                                movieViewModel.dispatch(MoviesUiAction.GetMovies)
                            }

                            5 -> {
                                movieViewModel.dispatch(MoviesUiAction.GetSeries)
                            }

                            7 -> {
                                movieViewModel.dispatch(MoviesUiAction.GetHomeMovies(1))
                            }
                        }
                    }

                    is SourceCategoryUiState.Error -> Unit
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the state survives view recreation and is shared with other
        // fragments of that activity.
        movieViewModel = ViewModelProvider(requireActivity())[SourceListViewModel::class.java]
        // Starts invisible, and the delayed fade at the end reveals it.
        binding.root.alpha = 0f

        movieMainAdapter = MovieListAdapter(
           clearOutTop = { }
        )

        binding.movieDataRv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = movieMainAdapter

            val itemSkeleton = R.layout.sk_rv_item_movie_main
            // Shows three placeholder rows until the adapter receives data.
            skeleton = showSkeleton(binding.movieDataRv, itemSkeleton, 3)

            val whiteColor = requireContext().getColor(R.color.bs_gray)
            skeleton.setColor(whiteColor)
            skeleton.setRadius(30f)
            skeleton.start()

        }

        // Four collectors mean every Success emission re-renders the chips and re-dispatches all
        // three loads.
        loadMoviesCoroutine(1)
        loadMoviesCoroutine(3)
        loadMoviesCoroutine(5)
        loadMoviesCoroutine(7)


        binding.swipeRefreshLayout.setOnRefreshListener {
            // Hides the content again until the next fade.
            binding.root.alpha = 0f

            movieViewModel.dispatch(MoviesUiAction.GetHomeMovies(1))
            movieViewModel.dispatch(MoviesUiAction.GetMovies)
            movieViewModel.dispatch(MoviesUiAction.GetSeries)

            // The spinner stops right after dispatching, not when the data arrives.
            binding.swipeRefreshLayout.isRefreshing = false
            movieViewModel.calculateActiveSourceIndex()
        }

        binding.fabSourceSelector.setOnClickListener {
            movieViewModel.dispatch(MoviesUiAction.GetSourceList)
        }

        movieMainAdapter.onSeeAll = SuspendHandler(this@MovieFragment, 0)
        movieMainAdapter.onBannerSelected = SuspendHandler(this@MovieFragment, 1)

        movieMainAdapter.onBannerRetry = {
            movieViewModel.dispatch(MoviesUiAction.RetrySlideList)
        }

        movieMainAdapter.onItemClick = { item ->
            selection(item.contentType, item.contentId)
        }

        movieMainAdapter.onBannerDetailItemClick = { item ->
            selection(item.contentType, item.contentId)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            movieViewModel.screenState.collectLatest { state ->
                when (val nav = state.nav?.getContentIfNotHandled()) {
                    is MovieNavigation.MovieDetailScreen -> {
                        val action = HomeFragmentDirections.guideToMovieDetail(
                            sourceId = null,
                            movieId = nav.id,
                            playListInfo = null,
                            selectedMovie = null
                        )

                        findNavController().navigate(action)
                    }
                    is MovieNavigation.MoviePlayerScreen -> {
                        val action = HomeFragmentDirections.guideToVideoPlayerMovie(
                            sourceId = null,
                            categoryId = nav.category,
                            itemId = nav.id,
                            isLocal = false
                        )

                        findNavController().navigate(action)
                    }

                    else -> Unit
                }
            }
        }

        binding.searchEditText.setOnClickListener {
            val action = HomeFragmentDirections.guideToMovieSearch()
            findNavController().navigate(action)
        }

        // The delay runs after layout. The null-safe access skips the fade if the view was
        // destroyed during the 350 ms.
        view.postDelayed({
            _binding?.root?.let { beginFade(it, 1f, 800) }
        }, 350)

    }

    private fun beginFade(fragStateView: View, targetAlpha: Float, duration: Int) {
        PathParser.showImage(fragStateView, targetAlpha, duration)
    }

    /**
     * A null category is sent as 0, and the id is passed on unchanged even when null.
     */
    private fun selection(category: ContentCategory?, id: Int?) {
        movieViewModel.dispatch(
            MoviesUiAction.FindNavigation(MovieHomeClickAction.FindMovie(
                MovieGridSelectionModelModel(
                     id,
                    category?.category ?: 0
                )
            ))
        )
    }
}
