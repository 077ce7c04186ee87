/*
 * Shows a horizontal row of live TV categories above a list of channels, fed from a view model
 * scoped to the host activity, so data outlives this fragment's view. onViewCreated builds
 * adapters from whatever the view model already holds, then wires the recycler views, skeleton
 * placeholders, gestures and four flow jobs. It then either shows cached categories and channels
 * or shows skeletons and requests categories. The chosen category index is kept as text under
 * "selectedPositionCategory" in the host activity's secureStorage and read back to pick which
 * channels to load. Pausing saves the channel grid's scroll position, and the next resume restores
 * it and reloads the selected category's channels.
 */
package com.zenritec.app.screens.activities.home.ui.livetv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.vibox.play.R
import com.zenritec.app.common.ApiService
import com.zenritec.app.common.AppScreen
import com.zenritec.app.ui.CategoryAdapter
import com.zenritec.app.ui.ChannelAdapter
import com.zenritec.app.common.ChannelLaunchTask
import com.zenritec.app.common.Skeleton
import com.zenritec.app.ui.ChannelTvItemListener
import com.vibox.play.databinding.FragmentLivetvBinding as FragmentLiveTvBinding
import com.zenritec.app.common.GestureListener
import com.zenritec.app.common.GestureTouchListener
import com.zenritec.app.ui.LayoutMode
import com.zenritec.app.common.ListItemAnimator
import com.zenritec.app.common.LiveTVFlowJob
import com.zenritec.app.ui.LiveTVLayoutListener
import com.zenritec.app.common.LiveTVRepository
import com.zenritec.app.common.LiveTVScreenViewModel
import com.zenritec.app.ui.LiveTvClickListener
import com.zenritec.app.ui.MovieCatalogViewModel
import com.zenritec.app.ui.SpacingItemDecoration
import com.zenritec.app.common.SwipeRefreshHandler
import com.zenritec.app.common.applySkeleton
import com.zenritec.app.ui.calculateGridColumns
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.screens.activities.home.HomeActivity
import kotlinx.coroutines.launch

/**
 * LiveTVFragment — displays live TV channel categories and channels.
 */
@AppScreen
class LiveTVFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; posted callbacks and scroll saving
     * read it with ?. because they can run after the view is gone.
     */
    var binding: FragmentLiveTvBinding? = null
    /**
     * Created in initializeAdapters on every onViewCreated; onResume reads CategoryTV_adapter and
     * relies on onViewCreated having run first.
     */
    lateinit var CategoryTV_adapter: CategoryAdapter
    lateinit var ChannelTV_adapter: ChannelAdapter

    lateinit var skeleton: Skeleton
    lateinit var skeletonChannel: Skeleton

    /**
     * Taken from the activity's ViewModelProvider, so categories and channels loaded earlier are
     * still there when the view is recreated.
     */
    lateinit var liveTVViewModel: MovieCatalogViewModel

    /**
     * Keeps restoreCategorySelection to one run per view; onDestroyView resets it so a recreated
     * view restores the selection again.
     */
    var selectionRestored = false
    /**
     * Set in onPause so that only a resume after a pause restores scroll and reloads channels, not
     * the first resume after creation.
     */
    var wasPaused = false
    var savedScrollOffset = 0
    var pendingScrollRestore = false
    var displayMode = LayoutMode.GRID

    /**
     * -1 means no position saved, the same value findFirstVisibleItemPosition returns when no item
     * is visible.
     */
    var savedFirstVisible = -1

    val fragmentViewModel: LiveTVScreenViewModel by viewModels()

    // ═══════════════════════════════════════════════════════════════
    // Fragment lifecycle — inflate layout, setup views
    // ═══════════════════════════════════════════════════════════════

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_livetv, container, false)
        binding = FragmentLiveTvBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches both adapters, which are fragment fields, from the recycler views before the
        // binding is dropped.
        binding!!.categoryTvRv.adapter = null
        binding!!.channelTvRv.adapter = null
        selectionRestored = false
        binding = null
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
        saveScrollPosition()
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            restoreScrollPosition()
            // getOrNull yields null when selectedPosition is outside the list or the list is
            // empty, and then no reload is requested.
            val categoryId = CategoryTV_adapter.items.getOrNull(CategoryTV_adapter.selectedPosition)?.id
            if (categoryId != null) {
                liveTVViewModel.loadMoviesByCategory(requireContext(), categoryId)
            }
            wasPaused = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        liveTVViewModel = ViewModelProvider(requireActivity())[MovieCatalogViewModel::class.java]
        ApiService.getInstance()
        LiveTVRepository.getInstance()

        // Snapshot of what the shared view model already holds; after a view recreation these
        // lists are usually filled, so adapters start with data and the skeletons stay hidden.
        val categories = liveTVViewModel.categories.value
        val movies = liveTVViewModel.movies.value

        // Order matters: adapters must exist before setupRecyclerViews assigns them and before
        // setupClickListeners sets listeners on them.
        initializeAdapters(categories, movies)
        setupRecyclerViews()
        setupTwoSkeletonSpinners(categories, movies)
        setupGestureDetector()
        loadMovies()

        // Launched on the view lifecycle scope, so all four jobs are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = LiveTVFlowJob(this, null, 1))
        viewLifecycleOwner.lifecycleScope.launch(block = LiveTVFlowJob(this, null, 3))
        viewLifecycleOwner.lifecycleScope.launch(block = LiveTVFlowJob(this, null, 5))
        viewLifecycleOwner.lifecycleScope.launch(block = LiveTVFlowJob(this, null, 7))

        setupClickListeners()

        val cats = liveTVViewModel.categories.value

        // Cached categories are shown at once and only missing channels are fetched; with no
        // categories, both skeletons show and a fresh category load starts.
        if (cats.isNotEmpty()) {
            if (skeleton.isShowing()) skeleton.hide()
            if (!selectionRestored) {
                restoreCategorySelection()
                selectionRestored = true
            }
            val channels = liveTVViewModel.movies.value
            // Empty channels with known categories: show the channel skeleton and load the stored
            // category's channels.
            if (channels.isNotEmpty()) {
                ChannelTV_adapter.updateData(channels)
                if (skeletonChannel.isShowing()) skeletonChannel.hide()
                binding!!.channelTvRv.visibility = View.VISIBLE
            } else {
                skeletonChannel.show()
                loadChannelsForSelectedCategory()
            }
        } else {
            skeleton.show()
            skeletonChannel.show()
            liveTVViewModel.setLoadingState(false)
            liveTVViewModel.loadCategories(requireContext())
        }

        // Fade-in animation
        binding!!.root.alpha = 0f
        // Fades the whole screen in from transparent over 200 ms each time the view is created.
        binding!!.root.animate().alpha(1f).setDuration(200).start()
    }

    // ═══════════════════════════════════════════════════════════════
    // Initialization
    // ═══════════════════════════════════════════════════════════════

    private fun loadMovies() {
        liveTVViewModel.loadMoreMovies()
    }

    private fun initializeAdapters(categories: List<CategoryTV>, movies: List<ChannelByCategory>) {
        CategoryTV_adapter = CategoryAdapter(categories)
        // Gets the current displayMode, so the adapter and the layout manager chosen in
        // setupRecyclerViews agree.
        ChannelTV_adapter = ChannelAdapter(movies, displayMode = displayMode)
        CategoryTV_adapter.recyclerView = binding!!.categoryTvRv
        ChannelTV_adapter.recyclerView = binding!!.channelTvRv
    }

    private fun setupTwoSkeletonSpinners(categories: List<CategoryTV>, movies: List<ChannelByCategory>) {
        skeleton = binding!!.categoryTvRv.applySkeleton(R.layout.sk_rv_item_category_tv, 6)
        skeletonChannel = binding!!.channelTvRv.applySkeleton(R.layout.sk_rv_item_channel_tv, 20)
        val color = requireContext().getColor(R.color.bs_gray)
        // Both skeletons share one gray and corner radius, and each is shown only while its own
        // list is empty.
        skeleton.setColor(color)
        skeleton.setCornerRadius(30f)
        skeletonChannel.setColor(color)
        skeletonChannel.setCornerRadius(30f)
        if (categories.isEmpty()) skeleton.show()
        if (movies.isEmpty()) skeletonChannel.show()
    }

    // ═══════════════════════════════════════════════════════════════
    // RecyclerView setup
    // ═══════════════════════════════════════════════════════════════

    private fun setupRecyclerViews() {
        binding!!.categoryTvRv.apply {
            setHasFixedSize(true)
            itemAnimator = ListItemAnimator()
            addItemDecoration(SpacingItemDecoration(0))
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = CategoryTV_adapter
        }
        binding!!.channelTvRv.apply {
            setHasFixedSize(true)
            itemAnimator = ListItemAnimator()
            // The grid and list managers differ for scroll saving: saveScrollPosition and
            // restoreScrollPosition act only on GridLayoutManager, so list mode keeps no saved
            // position.
            layoutManager = if (displayMode == LayoutMode.GRID) {
                val numberOfColumns = calculateGridColumns(30, null)
                androidx.recyclerview.widget.GridLayoutManager(requireContext(), numberOfColumns)
            } else {
                androidx.recyclerview.widget.LinearLayoutManager(requireContext(), androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
            }
            adapter = ChannelTV_adapter
            addOnLayoutChangeListener(LiveTVLayoutListener(this@LiveTVFragment, this))

        }
    }

    private fun setupGestureDetector() {
        // Touch events on channel items pass through GestureTouchListener into this detector.
        val gestureDetector = android.view.GestureDetector(requireContext(), GestureListener(this, 1))
        binding!!.channelTvRv.addOnItemTouchListener(GestureTouchListener(gestureDetector))
    }

    private fun setupClickListeners() {
        // Each listener class is shared between two views, told apart by its integer argument.
        CategoryTV_adapter.setOnItemClickListener(ChannelTvItemListener(this, 0))
        ChannelTV_adapter.setOnItemClickListener(ChannelTvItemListener(this, 1))
        binding!!.swipeRefreshLayout.setOnRefreshListener(SwipeRefreshHandler(this, 28))
        binding!!.searchEditText.setOnClickListener(LiveTvClickListener(this, 0))
        binding!!.btnToggleDisplayMode.setOnClickListener(LiveTvClickListener(this, 1))
    }

    // ═══════════════════════════════════════════════════════════════
    // Scroll position save / restore
    // ═══════════════════════════════════════════════════════════════

    fun saveScrollPosition() {
        val layoutManager = binding?.channelTvRv?.layoutManager
        if (layoutManager is androidx.recyclerview.widget.GridLayoutManager) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            // With no visible item (for example an empty list) the previous saved values and flag
            // are left unchanged.
            if (firstVisible != -1) {
                savedFirstVisible = firstVisible
                // The offset is the first visible child's top in pixels. Example: item 12 scrolled
                // 40 px above the top saves -40, and scrollToPositionWithOffset(12, -40) later
                // puts it back.
                savedScrollOffset = layoutManager.findViewByPosition(firstVisible)?.top ?: 0
                pendingScrollRestore = true
            }
        }
    }

    fun restoreScrollPosition() {
        // Only acts on a position saved by saveScrollPosition and only while a view exists.
        if (pendingScrollRestore && savedFirstVisible != -1 && binding != null) {
            val rv = binding!!.channelTvRv
            val layoutManager = rv.layoutManager
            if (layoutManager is androidx.recyclerview.widget.GridLayoutManager) {
                val pos = savedFirstVisible
                val offset = savedScrollOffset
                // Applied now and again after the next layout pass
                layoutManager.scrollToPositionWithOffset(pos, offset)
                rv.post {
                    layoutManager.scrollToPositionWithOffset(pos, offset)
                }
                // Cleared so each saved position is applied once; the next onPause saves a fresh
                // one.
                pendingScrollRestore = false
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // Category / channel loading
    // ═══════════════════════════════════════════════════════════════

    fun loadChannelsForSelectedCategory() {
        val categories = liveTVViewModel.categories.value
        // Without categories there is no id to load.
        if (categories.isNotEmpty()) {
            val activity = requireActivity() as? HomeActivity
            // The stored index is clamped to the list. Example: a saved 9 with 4 categories loads
            // categories[3]; no saved value loads categories[0].
            val pos = activity?.secureStorage!!.read("selectedPositionCategory")?.toInt() ?: 0
            val id = categories[pos.coerceIn(0, categories.size - 1)].id
            liveTVViewModel.loadMoviesByCategory(requireContext(), id)
        }
    }

    fun restoreCategorySelection() {
        val activity = requireActivity() as? HomeActivity
        val saved = activity?.secureStorage!!.read("selectedPositionCategory")
        // When nothing is stored yet, "0" is written so later reads and
        // loadChannelsForSelectedCategory find a value.
        val pos = if (saved != null) {
            saved.toInt()
        } else {
            (requireActivity() as? HomeActivity)?.secureStorage!!.write("selectedPositionCategory", "0")
            0
        }
        // Clamped the same way as in loadChannelsForSelectedCategory, so the highlighted category
        // and the loaded channels match; an empty list gives 0.
        val validPos = if (CategoryTV_adapter.items.isNotEmpty()) pos.coerceIn(0, CategoryTV_adapter.items.size - 1) else 0
        CategoryTV_adapter.setSelectedPosition(validPos)
        // Posted so the scroll runs after the RecyclerView has laid out its items; nothing once the view is gone.
        binding!!.categoryTvRv.post { binding?.categoryTvRv?.scrollToPosition(validPos) }
    }

    // ═══════════════════════════════════════════════════════════════
    // Click handlers
    // ═══════════════════════════════════════════════════════════════

    fun onChannelClicked(channel: ChannelByCategory) {
        (requireActivity() as? HomeActivity)?.getSession()?.onConfirm()
        // Runs on the view lifecycle scope after calling onConfirm on the activity's session, so
        // the launch task is cancelled if the view goes away.
        viewLifecycleOwner.lifecycleScope.launch(block = ChannelLaunchTask(this, channel, null, 10))
    }
}
