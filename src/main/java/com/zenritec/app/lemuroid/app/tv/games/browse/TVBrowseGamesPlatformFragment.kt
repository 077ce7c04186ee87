/*
 * Shows game platforms in a four-column leanback grid and opens a platform's games list when a
 * card is clicked. onViewCreated gets an activity-scoped GamesViewModel, sets up the title and
 * back button, builds the grid adapters and starts collecting the platforms flow. Only after that
 * does it ask the view model to load platforms. Each non-empty list replaces the grid contents. A
 * click looks up the item at its current position and navigates with the platform's id and name in
 * a Bundle.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.vibox.play.R
import com.zenritec.app.models.GamePlatformResponse
import androidx.leanback.widget.ArrayObjectAdapter as GameGridAdapter
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter as GridBridgeAdapter
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import com.zenritec.app.ui.GamesViewModel
import kotlinx.coroutines.launch

class TVBrowseGamesPlatformFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment gets the same instance and its platforms each time
     * its view is recreated.
     */
    private lateinit var browseGameViewModel: GamesViewModel
    /**
     * Holds the platform items shown in the grid. bridgeAdapter wraps it for the grid view, and
     * click handling looks items up here by position.
     */
    private lateinit var gridAdapter: GameGridAdapter
    private lateinit var bridgeAdapter: GridBridgeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tv_browse_games_platform, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        browseGameViewModel = ViewModelProviderFactory(requireActivity()).get(GamesViewModel::class.java)

        // setupGrid assigns the lateinit gridAdapter before observeData starts the collector that
        // writes into it.
        setupUI(view)
        setupGrid(view)
        observeData()

        // Runs on every view creation, so returning to this screen asks for the platforms again.
        browseGameViewModel.loadPlatforms(requireContext())
    }

    private fun setupUI(view: View) {
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        titleView.text = getString(R.string.game_platforms)

        val backButton = view.findViewById<ImageButton>(R.id.btn_back)
        // Pops one entry off the back stack and returns to the screen that opened this one.
        backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupGrid(view: View) {
        // The card size is read in pixels and handed to the presenter, which sizes each platform
        // card.
        val cardSize = resources.getDimensionPixelSize(R.dimen.card_size)

        val cardPresenter = TVGamePlatformPresenter(cardSize)
        gridAdapter = GameGridAdapter(cardPresenter)
        bridgeAdapter = GridBridgeAdapter(gridAdapter)

        val gridView = view.findViewById<androidx.leanback.widget.VerticalGridView>(R.id.platform_grid)
        val columns = 4
        gridView.setNumColumns(columns)
        // zoom highlight on focused items, without dimming
        FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, 3, false)
        gridView.adapter = bridgeAdapter

        bridgeAdapter.setAdapterListener(object : GridBridgeAdapter.AdapterListener() {
            // onBind runs each time a holder is bound and replaces its click listener, so a
            // recycled holder never keeps an old one.
            override fun onBind(viewHolder: GridBridgeAdapter.ViewHolder) {
                val holder = viewHolder
                viewHolder.itemView.setOnClickListener { view ->
                    val position = holder.adapterPosition
                    val platform = gridAdapter.get(position)

                    // Navigate to games list for this platform
                    if (platform is GamePlatformResponse) {
                        // These keys match the ones TVBrowseGamesListFragmentArgs.fromBundle
                        // reads. The id is stored as a String because that reader takes a String
                        // under platform_id and throws if either value is null.
                        val bundle = Bundle().apply {
                            putString("platform_id", platform.platform_id.toString())
                            putString("platform_name", platform.name)
                        }
                        // With null nav options, the navigation uses the options the graph defines
                        // for this action.
                        findNavController().navigate(
                            R.id.action_platform_to_games_list,
                            bundle,
                            null
                        )
                    }
                }
            }
        })
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It restarts each time the
            // view returns to that state and ends with the view's lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Empty lists are skipped, so the grid keeps what it last showed and does not go
                // blank.
                browseGameViewModel.platforms.collect { platforms ->
                    if (platforms.isNotEmpty()) {
                        // replace the current grid items with the new list
                        // The removal is reported with the old size before anything is inserted.
                        // For example, with 8 items shown and 12 arriving, the steps are remove(0,
                        // 8) and then insert(0, 12).
                        gridAdapter.clear()
                        // Inserting at index 0 into the just-cleared adapter keeps the list in the
                        // order it arrived.
                        gridAdapter.addAll(0, platforms)
                    }
                }
            }
        }
    }
}
