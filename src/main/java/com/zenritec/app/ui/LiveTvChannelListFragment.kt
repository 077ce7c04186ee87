/*
 * A left-hand side panel dialog that lists live TV categories and the channels of the selected
 * category, backed by the activity-scoped MovieCatalogViewModel. onViewCreated sets up two
 * RecyclerViews with shimmer placeholders and then collects four view model flows. The loading
 * flag shows or hides the placeholders, and categories fill the category list. On the first
 * non-empty category list, the panel restores the selected category and requests its channels.
 * Movies fill the channel list, and errors become toasts. The category index is kept in
 * "tv_channel_prefs", and the current channel is taken from the view model or from JSON stored in
 * "channel_prefs". Picking a channel dismisses the panel and hands the channel, its position and
 * the whole list to PlayerTVActivity.
 */
package com.zenritec.app.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.vibox.play.R
import com.vibox.play.databinding.FragmentLivetvChannelListBinding as ChannelListBinding
import com.zenritec.app.common.ListItemAnimator
import com.zenritec.app.common.applySkeleton
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.screens.activities.PlayerTVActivity
import kotlinx.coroutines.launch

class LiveTvChannelListFragment : DialogFragment() {
    private var binding: ChannelListBinding? = null
    private lateinit var liveTVViewModel: MovieCatalogViewModel

    /**
     * Index into the view model's category list; it is clamped wherever it is used and persisted
     * under "selectedPositionCategory".
     */
    private var selectedCategoryIndex = 0

    private lateinit var channelTvAdapter: ChannelAdapter
    private lateinit var categoryTvAdapter: CategoryAdapter
    /**
     * Both the categories collector and the direct check at the end of onViewCreated can reach the
     * restore-and-load path; this flag lets only the first of them run it per view.
     */
    private var initialLoadDone = false  // Guard flag
    /**
     * While true, restoreChannelSelection returns without touching focus.
     */
    private var isChannelListPending = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.ChannelListSidePanelDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_livetv_channel_list, container, false).also {
            // The binding lives from here until onDestroyView, and the many binding!! uses assume
            // they run only inside that window.
            binding = ChannelListBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The category RecyclerView drops its layout manager and adapter before the binding
        // reference is cleared.
        binding!!.categoryTvRv.layoutManager = null
        binding!!.categoryTvRv.adapter = null
        binding = null
    }
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The panel takes 60% of the screen width, for example 1152 px on a 1920 px display.
            // The -1 height is MATCH_PARENT, and START|TOP gravity pins the panel to the left
            // edge.
            val width = (resources.displayMetrics.widthPixels * 0.6f).toInt()
            setLayout(width, -1)

            setGravity(Gravity.START or Gravity.TOP)
            setBackgroundDrawableResource(android.R.color.transparent)

            // The status bar is hidden while the panel is open, and a swipe brings it back only
            // briefly.
            ViewCompat.getWindowInsetsController(decorView)?.apply {
                hide(WindowInsetsCompat.Type.statusBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity keeps categories, movies and currentChannel across reopenings of
        // the panel, which the check at the end of onViewCreated relies on.
        liveTVViewModel = ViewModelProvider(requireActivity())[MovieCatalogViewModel::class.java]
        CacheWarmer.warmUp()
        DataPreloader.preload()
        // The root starts fully transparent and is faded in over 150 ms as the last step of
        // onViewCreated.
        binding!!.root.alpha = 0f

        categoryTvAdapter = CategoryAdapter(orientation = ListOrientation.VERTICAL)
        channelTvAdapter = ChannelAdapter(displayMode = ChannelDisplayMode.LIST)

        binding?.categoryTvRv?.apply {
            setHasFixedSize(true)
            itemAnimator = ListItemAnimator()
            setItemViewCacheSize(15)
            layoutManager=LinearLayoutManager(requireContext())
            // Adds a 10 px gap below every category row.
            addItemDecoration(SpacingItemDecoration(spacing = 10, horizontal = false))
            adapter = categoryTvAdapter
        }

        categoryTvAdapter.recyclerView = binding!!.categoryTvRv


        binding?.channelTvRv?.apply {
            setHasFixedSize(true)
            itemAnimator = ListItemAnimator()
            layoutManager = LinearLayoutManager(requireContext())
            adapter = channelTvAdapter
        }
        channelTvAdapter.recyclerView = binding!!.channelTvRv


        // Eight placeholder category rows and twelve placeholder channel rows are shown at once in
        // the bs_gray shimmer colour.
        val shimmerColor = requireContext().getColor(R.color.bs_gray)

        skeleton = binding?.categoryTvRv!!.applySkeleton(
            R.layout.sk_rv_item_category_tv,
            itemCount = 8
        ).apply {
            color(shimmerColor)
            alpha(0.0f)
        }.also { it.show() }

        skeletonChannel = binding?.channelTvRv!!.applySkeleton(
            R.layout.sk_rv_item_channel_tv,
            itemCount = 12
        ).apply {
            color(shimmerColor)
            alpha(0.0f)
        }.also { it.show() }


        lifecycleScope.launch {
            // The data collectors below also hide the placeholders as soon as a non-empty list
            // arrives, so a placeholder can disappear before isLoading turns false.
            liveTVViewModel.isLoading.collect { isLoading->
                if (isLoading) {
                    skeleton.show()
                    skeletonChannel.show()
                } else {
                    skeleton.hide()
                    skeletonChannel.hide()
                }
            }
        }

        // collect categories:
        lifecycleScope.launch {
            // Every emission replaces the adapter data, but only the first non-empty one restores
            // the category and loads its channels.
            liveTVViewModel.categories.collect { categories ->
                categoryTvAdapter.updateData(categories)
                if (categories.isNotEmpty()) {
                    skeleton.hide()
                    if (!initialLoadDone) {
                        // Restore saved category
                        restoreSelectedCategory()
                        loadChannelsForSelectedCategory()
                        initialLoadDone = true
                    }
                }
            }
        }

        // collect movies (channels) per category:
        lifecycleScope.launch {
            liveTVViewModel.movies.collect { channels ->
                channelTvAdapter.updateData(channels)
                // An empty channel list leaves its placeholder visible until isLoading turns
                // false. While it is visible, restoreChannelSelection does nothing.
                if(channels.isNotEmpty()) {
                    skeletonChannel.hide()
                }
            }
        }
        lifecycleScope.launch {
            // A null value means no error; each non-null message is shown as a short toast.
            liveTVViewModel.error.collect { err ->
                if (err != null) {
                    Toast.makeText(requireContext(), err, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // A category click resets the player's branch state using the last requested variant id as
        // a hint. It then highlights and persists the new index, requests that category's
        // channels, and makes the activity's list_rv transparent if the activity has one.
        categoryTvAdapter.setOnItemClickListener { _, position ->
            val variantHint = getPlayerActivity()?.getLastRequestedVariantId()
            PlayerTVActivity.resetBranchState(hint = variantHint)
            selectedCategoryIndex = position
            categoryTvAdapter.setSelectedPosition(position)
            requireContext().getSharedPreferences("tv_channel_prefs", Context.MODE_PRIVATE)
                .edit()
                .putInt("selectedPositionCategory", position)
                .apply()
            loadChannelsForSelectedCategory()
            requireActivity().findViewById<RecyclerView>(R.id.list_rv)?.let { listRv ->
                listRv.alpha = 0f
            }
        }

        // The checks run in order: without a PlayerTVActivity host the panel just closes, and
        // tapping the already selected row does nothing. With active branches the panel closes
        // without switching. Otherwise the row is highlighted, the panel closes, the EPG bar is
        // hidden, and the activity receives the channel, its position and the whole current list.
        channelTvAdapter.setOnItemClickListener { channel, position ->
            val activity = getPlayerActivity()
            if (activity == null) {
                dismissAllowingStateLoss()
                return@setOnItemClickListener
            }

            if (position == channelTvAdapter.selectedPosition) {
                return@setOnItemClickListener
            }

            if (activity.hasActiveBranches()) {
                dismissAllowingStateLoss()
                return@setOnItemClickListener
            }

            // Update channel list panel highlight
            channelTvAdapter.setSelectedPosition(position)

            dismissAllowingStateLoss()
            activity.hideEpgBar()

            activity.switchMediaContent(channel, position, channelTvAdapter.items)
        }

        // If categories were loaded earlier, the restore happens here unless the collector already
        // did it. Otherwise a load is requested and the categories collector handles the result.
        if (liveTVViewModel.categories.value.isNotEmpty()) {
            skeleton.hide()
            if (!initialLoadDone) {
                restoreSelectedCategory()
                loadChannelsForSelectedCategory()
                initialLoadDone = true
            }
        } else {
            liveTVViewModel.loadCategories(requireContext())
        }

        binding!!.root.animate().alpha(1f).setDuration(150).start()
    }

    private fun loadChannelsForSelectedCategory() {
        val categories = liveTVViewModel.categories.value
        if (categories.isEmpty()) return
        // An out-of-range saved index is clamped; for example, index 7 with five categories picks
        // the last one, at index 4.
        val categoryId = categories[selectedCategoryIndex.coerceIn(0, categories.size - 1)].id
        liveTVViewModel.loadMoviesByCategory(requireContext(), categoryId)
    }
    /**
     * Returns null when the host is not a PlayerTVActivity; requireActivity throws if the fragment
     * is detached.
     */
    fun getPlayerActivity(): PlayerTVActivity? = requireActivity() as? PlayerTVActivity
    /**
     * Both are assigned in onViewCreated. restoreChannelSelection reads skeletonChannel only after
     * finding a live binding.
     */
    private lateinit var skeleton: ShimmerDrawable
    private lateinit var skeletonChannel: ShimmerDrawable
    /**
     * Adds spacing pixels after every item, including the last one. It sets the right edge in
     * horizontal lists and the bottom edge in vertical ones, leaving the other offsets at zero.
     */
    class SpacingItemDecoration(
        private val spacing: Int,
        private val horizontal: Boolean = true
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            if (horizontal) outRect.right = spacing else outRect.bottom = spacing
        }
    }
    companion object {
        // Focuses the current channel in the channel list, or clears the focus if it is not listed
        fun restoreChannelSelection(fragment: LiveTvChannelListFragment) {
            val rv = fragment.binding?.channelTvRv ?: return
            if (fragment.isChannelListPending || fragment.skeletonChannel.isShown) return
            // The current channel comes from the view model, or else from the JSON saved in
            // "channel_prefs"; without either there is nothing to focus.
            val channel = fragment.liveTVViewModel.currentChannel.value
                ?: run {
                    val json = fragment.requireContext()
                        .getSharedPreferences("channel_prefs", Context.MODE_PRIVATE)
                        .getString("channel_data", null)
                    if (json != null) Gson().fromJson(json, ChannelByCategory::class.java)
                    else null
                }
                ?: return
            val channels = fragment.liveTVViewModel.movies.value
            // An id match is tried first, then the first channel whose name contains the saved
            // name, so a saved "News" matches "News HD" when no id matches.
            val targetPosition = channels.indexOfFirst { it.id == channel.id }
                .takeIf { it >= 0 }
                ?: channels.indexOfFirst { it.name.contains(channel.name) }
                .takeIf { it >= 0 }
            if (targetPosition == null || targetPosition < 0) {
                // If we can't find the channel in the current list, just clear the focus.
                val adapter = fragment.channelTvAdapter
                val oldFocus = adapter.focusedPosition
                if (oldFocus != RecyclerView.NO_POSITION) {
                    adapter.focusedPosition = RecyclerView.NO_POSITION
                    // The old focus index can be stale after the list shrinks, so only a row that
                    // still exists is redrawn.
                    if (oldFocus in 0 until adapter.items.size) {
                        adapter.notifyItemChanged(oldFocus)
                    }
                }
                return
            }
            fragment.channelTvAdapter.setFocusedPosition(targetPosition)

            // The target row is scrolled into view so it is laid out before the posted focus
            // request looks up its view holder.
            rv.scrollToPosition(targetPosition)
            // Use post() to ensure the layout is complete before requesting focus.
            rv.post {
                rv.findViewHolderForLayoutPosition(targetPosition)?.itemView?.requestFocus()
            }
        }
    }
    /**
     * The category is chosen from the current channel's group, matched by id or by a name that
     * contains the group. Otherwise the saved index is used, clamped to the list; for example, a
     * saved 9 with six categories becomes 5. The result is written back to preferences,
     * highlighted, then scrolled to and focused.
     */
    private fun restoreSelectedCategory() {
        val categories = liveTVViewModel.categories.value
        if (categories.isEmpty()) return

        // First try the group of the current channel
        val channel = liveTVViewModel.currentChannel.value
            ?: run {
                val json = requireContext()
                    .getSharedPreferences("channel_prefs", Context.MODE_PRIVATE)
                    .getString("channel_data", null)
                json?.let { Gson().fromJson(it, ChannelByCategory::class.java) }
            }
        var index = -1
        val group = channel?.group
        // A null or empty group skips matching and goes straight to the saved index.
        if (!group.isNullOrEmpty()) {
            index = categories.indexOfFirst {
                it.id == group || it.name.contains(group)
            }
        }

        // If not found, fall back to last saved position
        if (index < 0) {
            index = requireContext()
                .getSharedPreferences("tv_channel_prefs", Context.MODE_PRIVATE)
                .getInt("selectedPositionCategory", 0)
                .coerceIn(0, categories.lastIndex)
        }

        selectedCategoryIndex = index

        // Save selected category
        requireContext()
            .getSharedPreferences("tv_channel_prefs", Context.MODE_PRIVATE)
            .edit()
            .putInt("selectedPositionCategory", selectedCategoryIndex)
            .apply()

        categoryTvAdapter.setSelectedPosition(index)

        val rv = binding!!.categoryTvRv
        // The first post lets the new adapter data lay out before scrolling. The nested post waits
        // for the scroll's layout so the row's view holder exists when focus is requested.
        rv.post {
            rv.scrollToPosition(index)
            rv.post {
                val vh = rv.findViewHolderForLayoutPosition(index)
                vh?.itemView?.requestFocus()
            }
        }
    }

}
