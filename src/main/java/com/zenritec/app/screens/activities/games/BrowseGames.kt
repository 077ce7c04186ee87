/*
 * Shows a three-column grid of game platforms backed by an activity-scoped view model, with a
 * shimmering skeleton until platforms arrive. onCreateView inflates the layout and checks the
 * required child views in a fixed order before building the binding. onViewCreated then wires the
 * grid, the skeleton, pull-to-refresh and back navigation. The view model's load call runs on
 * first display and on each refresh, and a collector on its platforms stream pushes every emission
 * into the adapter, hides the skeleton and stops the refresh spinner. Tapping a platform navigates
 * to the per-platform game list with its id and name in a bundle.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.google.gson.GsonBuilder
import com.vibox.play.R
import androidx.lifecycle.ViewModelProvider as vdc
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings as w85
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton as attachPlaceholder
import com.zenritec.app.models.GamePlatformResponse
import com.zenritec.app.ui.FragmentBrowseGamesBinding as ChannelListBinding
import com.zenritec.app.ui.FragmentEntryPoint as ioa
import com.zenritec.app.ui.GamePlatformAdapter
import com.zenritec.app.ui.GamesViewModel

import kotlinx.coroutines.launch

@ioa
class BrowseGames : Fragment() {
    /**
     * Set only when onCreateView succeeds; every later access unwraps it with !!, so it is read
     * only while the view exists.
     */
    private var binding: ChannelListBinding? = null
    private lateinit var viewModel: GamesViewModel
    private lateinit var gamePlatform_Adapter: GamePlatformAdapter
    private lateinit var placeholder: Skeleton


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_browse_games, container, false)
        // Bind the required child views; the first missing one is reported
        var missingId = R.id.backButton
        // missingId is advanced just before each lookup, so when a check fails it still holds that
        // view's id; a missing header_title, for example, leaves it at R.id.header_title.
        val backButton = w85.findChildViewById<View>(root, R.id.backButton) as MaterialButton?
        if (backButton != null) {
            missingId = R.id.contentContainer
            // contentContainer, header_title and searchContainer are only checked for presence;
            // the binding keeps just the root, back button, grid and refresh layout.
            if ((w85.findChildViewById<View>(root, R.id.contentContainer) as LinearLayout?) != null) {
                missingId = R.id.game_platform_rv
                val gamePlatformRv = w85.findChildViewById<View>(root, R.id.game_platform_rv) as RecyclerView?
                if (gamePlatformRv != null) {
                    missingId = R.id.header_title
                    if ((w85.findChildViewById<View>(root, R.id.header_title) as TextView?) != null) {
                        missingId = R.id.searchContainer
                        if ((w85.findChildViewById<View>(root, R.id.searchContainer) as LinearLayout?) != null) {
                            missingId = R.id.swipeRefreshLayout
                            val swipeRefreshLayout = w85.findChildViewById<View>(root, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                            if (swipeRefreshLayout != null) {
                                // The cast assumes the layout root is a ConstraintLayout; any
                                // other root throws ClassCastException instead of the missing-view
                                // error.
                                val layout = root as ConstraintLayout
                                binding = ChannelListBinding(layout, backButton, gamePlatformRv, swipeRefreshLayout)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so every fragment of that activity shares one GamesViewModel,
        // and its loaded platforms outlive this fragment's view.
        viewModel = vdc(requireActivity()).get(GamesViewModel::class.java)
        // Hide main content initially
        binding!!.root.alpha = 0f

        // Setup RecyclerView
        gamePlatform_Adapter = GamePlatformAdapter()
        binding!!.gamePlatformRv.apply {
            setHasFixedSize(true)
            // Item animations are off because each emission replaces the whole list through
            // notifyDataSetChanged.
            itemAnimator = null

            // Grid layout with 3 columns
            layoutManager = GridLayoutManager(requireContext(), 3).apply {
                // Nine prefetched items equal three full rows of the three-column grid.
                initialPrefetchItemCount = 9
            }

            adapter = this@BrowseGames.gamePlatform_Adapter
        }


        val sharedShimmerColor = requireContext().getColor(R.color.bs_gray)

        // The skeleton draws 12 placeholder items from sk_rv_item_channel_tv, which fills four
        // grid rows, and stays up until a non-empty list arrives.
        placeholder = binding!!.gamePlatformRv.attachPlaceholder(R.layout.sk_rv_item_channel_tv, 12).apply {
            shimmerColor = sharedShimmerColor
            maskCornerRadius = 30f
            showSkeleton()
        }

        // Initial load
        viewLifecycleOwner.lifecycleScope.launch {
            // false is passed for this first load; the pull-to-refresh listener below passes true
            // instead.
            viewModel.loadRandomGamePlatform(false)
        }

        binding!!.swipeRefreshLayout.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadRandomGamePlatform(true)
            }
        }

        binding!!.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }


        // A tapped platform opens its games (the click of ComposeLambdaAdapter kind 3, which is not in the
        // build): the platform's name names its ROM folder, as on the TV. The older version here opened a
        // GameDetail on top of contentContainer from the platform itself.
        gamePlatform_Adapter.onItemClick = { game, _ ->
            val platform = game as GamePlatformResponse
            val bundle = Bundle().apply {
                // toString puts the id into the bundle as a string alongside the name.
                putString("platform_id", platform.platform_id.toString())
                putString("platform_name", platform.name)
            }
            findNavController().navigate(R.id.action_navigation_browse_games_to_navigation_browse_games_by_platform, bundle, null)
        }

        // The platforms, as the view model loads them, fill the grid.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.platforms.collect { platforms ->
                gamePlatform_Adapter.items = platforms
                // The whole list is swapped and redrawn on each emission; an empty list keeps the
                // skeleton visible, while the refresh spinner is cleared either way.
                gamePlatform_Adapter.notifyDataSetChanged()
                if (platforms.isNotEmpty()) placeholder.showOriginal()
                binding!!.swipeRefreshLayout.isRefreshing = false
            }
        }

        // This pairs with the alpha of 0 set at the start: after 250 ms the root fades in over 400
        // ms, about 650 ms in all from this call to full opacity.
        view.postDelayed({
            binding!!.root.animate().alpha(1f).setDuration(400).start()
        }, 250)

    }

}
