/*
 * Shows the active source's home feed as a vertical list of banner and movie rows, with category
 * chips and optional type tabs above it. onViewCreated builds the adapter, puts up a loading
 * skeleton and starts one coroutine per view-model flow; those collectors feed data back into the
 * fragment. renderCategories rebuilds the chip and tab views from scratch on each call and keeps
 * the chosen type in selectedCategory. homeRows turns a feed response into adapter rows, and
 * observeHomeFeed re-applies it on every resume so the recent-history row stays current.
 */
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
import androidx.appcompat.app.AlertDialog
import com.zenritec.app.common.Skeleton
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.ui.FontLoader
import com.zenritec.app.ui.FragmentMovieBinding
import com.zenritec.app.ui.MovieActionHandler
import com.zenritec.app.ui.MovieDialogClickListener
import com.zenritec.app.ui.MovieFragmentCollector
import com.zenritec.app.ui.MovieListAdapter
import com.zenritec.app.ui.MovieNavigationCallback
import com.zenritec.app.ui.SourceListViewModel
import com.zenritec.app.ui.getRecentSubjects
import com.zenritec.app.ui.showSkeleton
import com.zenritec.plugin.api.MovieHomeFeedResponse
import com.zenritec.plugin.api.OperatingItem
import com.zenritec.plugin.api.SourceCategoryInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MovieFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView; code that can run after the view is gone,
     * such as delayed posts and renderCategories, reads this field and stops on null.
     */
    var _binding: FragmentMovieBinding? = null
    val binding get() = _binding
    var skeleton: Skeleton? = null

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and the
     * feed survives returning to this screen.
     */
    lateinit var movieViewModel: SourceListViewModel
    lateinit var movieMainAdapter: MovieListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMovieBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The list's layout manager and adapter are detached while the binding is still reachable,
        // because after _binding is cleared these views can no longer be accessed.
        binding!!.movieDataRv.layoutManager = null
        binding!!.movieDataRv.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so rows rebuilt from stored history reflect anything watched since
        // the last visit.
        observeHomeFeed(this)
    }

    /**
     * Type currently filtering the chips; "all" means no filter, and it is reset to "all" whenever
     * there are fewer than two types.
     */
    var selectedCategory: String = "all"
    var activeCategoryId: String = "all"

    /** Render source categories as category filter chips + type filter tabs */
    fun renderCategories(all: List<*>) {
        // Items that are not SourceCategoryInfo are dropped; if none remain, the whole category
        // area is hidden.
        val categories = all.filterIsInstance<SourceCategoryInfo>()
        val binding = _binding ?: return
        if (categories.isEmpty()) {
            binding.categoryContainer.visibility = View.GONE
            return
        }
        binding.categoryContainer.visibility = View.VISIBLE

        val types = categories.mapNotNull { it.type }.distinct()

        // Tabs appear only for two or more distinct types, e.g. ["film", "series"] gives tabs
        // "Semua", "🎬 Film" and "📺 Series"; a single type gives no tabs.
        if (types.size > 1) {
            binding.categoryTypeScrollView.visibility = View.VISIBLE
            binding.categoryTypeLayout.removeAllViews()

            val allTypes = buildList {
                add(Pair("all", "Semua"))
                types.forEach { type -> add(Pair(type, type.replaceFirstChar { it.uppercase() })) }
            }

            allTypes.forEach { (type, label) ->
                val isSelected = selectedCategory.equals(type, ignoreCase = true)
                val tv = TextView(requireContext()).apply {
                    // Known types get a fixed icon label; "all" and unknown types fall back to the
                    // capitalised label built above.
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
                    try { typeface = FontLoader.getFont(R.font.inter, context) } catch (_: Exception) {}
                    // A tab click records the type, asks the view model to search it, then
                    // re-renders from the same list so the active tab and the chip filter both
                    // update.
                    setOnClickListener {
                        selectedCategory = type
                        movieViewModel.search(type)
                        renderCategories(categories)
                    }
                }
                binding.categoryTypeLayout.addView(tv)
            }
        } else {
            binding.categoryTypeScrollView.visibility = View.GONE
            selectedCategory = "all"
        }

        val filteredCategories = if (selectedCategory.equals("all", ignoreCase = true)) {
            categories
        } else {
            // A category whose type is null never matches a chosen type, so it only shows while
            // "all" is selected.
            categories.filter { it.type.equals(selectedCategory, ignoreCase = true) }
        }

        binding.categoryLayout.removeAllViews()

        filteredCategories.forEach { category ->
            val name = category.name
            val nameLower = name.lowercase()
            // Branches are tested in order and the first substring hit wins, e.g. "Netflix Drama"
            // gets the Netflix icon, not the drama one.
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
                    // A chip opens the same see-all handler the adapter uses, with a
                    // SUBJECTS_MOVIE item built from the category's name and id.
                    movieMainAdapter.onSeeAll(OperatingItem("SUBJECTS_MOVIE", category.name, null, null, null, null, category.id, null, category.id, null))
                }
            }
            binding.categoryLayout.addView(tv)
        }
    }

    fun dpToPx(dp: Int): Int {
        // The result is truncated, not rounded: at density 2.75, 14 dp gives 38.5 and returns 38.
        return (dp * resources.displayMetrics.density).toInt()
    }

    /** Rows of the feed: banners and movie rows, with the recent-history row after the first banner. */
    fun homeRows(self: MovieHomeFeedResponse): List<OperatingItem> {
                // A) Card items: BANNER + SUBJECTS_MOVIE.
                val cardItems: MutableList<OperatingItem> = self.data.items
                    ?.filter { it.type == "BANNER" || it.type == "SUBJECTS_MOVIE" }
                    ?.toMutableList()
                    ?: ArrayList()

                // B) Active source
                val sourceId = PluginManager.getActiveSource()?.sourceInfo?.id
                // requireContext throws if the fragment is detached; observeHomeFeed calls this
                // method only while the binding is set.
                val context = requireContext()
                val watchedRaw = getRecentSubjects(context, sourceId)

                // C) Insert the Recent Played Movie card after the first BANNER, or at the top.
                if (watchedRaw.isNotEmpty()) {
                    // Defaults to the top when the feed has no banner. For [SUBJECTS_MOVIE,
                    // BANNER, SUBJECTS_MOVIE], the first banner is at 1, so the recent row is
                    // inserted at index 2.
                    var insertIndex = 0
                    for (i in cardItems.indices) {
                        if (cardItems[i].type == "BANNER") {
                            insertIndex = i + 1
                            break
                        }
                    }
                    cardItems.add(
                        index = insertIndex,
                        element = OperatingItem(
                            "SUBJECTS_MOVIE", "Recent Played Movie", watchedRaw, null, null,
                            0, "recent", null, null, "dummy://recent"
                        )
                    )
                    return cardItems
                }
                return cardItems
    }

    companion object {
        /** Shows the active source's feed again (after a change of the history). */
        fun observeHomeFeed(fragment: MovieFragment) {
            // Returns without change when the view model holds no feed yet or the view has been
            // destroyed.
            val feed = fragment.movieViewModel.selectedItemFlow.value as MovieHomeFeedResponse? ?: return
            if (fragment._binding == null) return
            // The whole row list is replaced, so the adapter is told that everything changed
            // rather than which rows moved.
            fragment.movieMainAdapter.items = fragment.homeRows(feed)
            fragment.movieMainAdapter.notifyDataSetChanged()
        }
    }

    /** Collects one of the view model's flows into the fragment through [MovieFragmentCollector] of [position]. */
    private fun loadMoviesCoroutine(position: Int) {
        // Tied to the view's lifecycle, so each collection is cancelled in onDestroyView and
        // restarted by the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            val collector = MovieFragmentCollector(this@MovieFragment, position)
            when (position) {
                0 -> movieViewModel.selectedItemFlow.collect(collector)
                // The collector receives the inverse of the loading flag: true once loading has
                // finished.
                1 -> movieViewModel.loadingFlow.collect { collector.emit(!it) }
                2 -> movieViewModel.moviesFlow.collect(collector)
                3 -> movieViewModel.filterFlow.collect(collector)
                else -> movieViewModel.errorMessageFlow.collect(collector)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Alpha starts at 0 so the content can fade in once the first layout is in place.
        movieViewModel = ViewModelProvider(requireActivity())[SourceListViewModel::class.java]
        binding.root.alpha = 0f

        movieMainAdapter = MovieListAdapter()

        binding.movieDataRv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = movieMainAdapter

            val itemSkeleton = R.layout.sk_rv_item_movie_main
            // Shows a placeholder built from the item skeleton layout, with a count of 3, until
            // real data arrives.
            skeleton = binding.movieDataRv.showSkeleton(itemSkeleton, 3)

            val whiteColor = requireContext().getColor(R.color.bs_gray)
            skeleton!!.setColor(whiteColor)
            skeleton!!.setCornerRadius(30f)
            skeleton!!.show()

        }

        // One collector per flow of the view model: the feed, loading, the categories, the
        // chosen category, the message.
        loadMoviesCoroutine(0)
        loadMoviesCoroutine(1)
        loadMoviesCoroutine(2)
        loadMoviesCoroutine(3)
        loadMoviesCoroutine(4)
        // Refresh is requested only when no feed is cached, and only after the collectors are
        // launched so they are already collecting when results are emitted.
        if (movieViewModel.selectedItemFlow.value == null) movieViewModel.refresh()


        // The spinner stops at once; the view model reset and the fade back in over 800 ms stand
        // in as the refresh feedback.
        binding.swipeRefresh.setOnRefreshListener {
            binding.root.alpha = 0f

            movieViewModel.reset()

            binding.swipeRefresh.isRefreshing = false
            beginFade(binding.root, 1f, 800)
        }

        // The source picker: the loaded sources, the active one checked.
        binding.fabSourceSelector.setOnClickListener {
            val providers = PluginManager.getAllSources()
            // indexOfFirst gives -1 when no source is active or none matches, and the dialog then
            // opens with no item checked.
            val active = providers.indexOfFirst { it.sourceInfo.id == PluginManager.getActiveSource()?.sourceInfo?.id }
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(providers.map { it.sourceInfo.name }.toTypedArray(), active, MovieDialogClickListener(providers, this))
                .show()
        }

        // The same handler class covers see-all and banner selection; the second argument tells
        // the two roles apart.
        movieMainAdapter.onSeeAll = MovieActionHandler(this@MovieFragment, 0)
        movieMainAdapter.onBannerSelected = MovieActionHandler(this@MovieFragment, 1)

        movieMainAdapter.onBannerRetry = {
            movieViewModel.refresh()
        }

        // Item clicks and banner detail clicks both go to the navigation callback, told apart by 0
        // and 1.
        movieMainAdapter.onItemClick = MovieNavigationCallback(this, 0)

        movieMainAdapter.onBannerDetailItemClick = MovieNavigationCallback(this, 1)

        binding.searchEditText.setOnClickListener {
            findNavController().navigate(R.id.navigation_search_movie)
        }

        // The first fade-in waits 350 ms, and reads _binding again so nothing runs if the view was
        // destroyed during the delay.
        view.postDelayed({
            _binding?.root?.let { beginFade(it, 1f, 800) }
        }, 350)

    }

    private fun beginFade(fragStateView: View, targetAlpha: Float, duration: Int) {
        // The animator starts without an explicit start() call and fades from the view's current
        // alpha, whatever it is, to the target.
        fragStateView.animate().alpha(targetAlpha).setDuration(duration.toLong())
    }
}
