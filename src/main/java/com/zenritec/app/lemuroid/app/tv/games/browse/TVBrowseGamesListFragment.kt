/*
 * Shows a TV grid of one platform's games, loaded page by page through GamesViewModel, with a
 * search box and a click-through to a detail screen. onViewCreated sets up the grid, search and a
 * state collector, then asks for the first page only when the view model holds no platform yet, so
 * a recreated view refills from the view model instead of loading again. Selecting a card near the
 * end requests another page with the current search text. Each loaded state carries the whole
 * list, and the collector appends only the part the adapter does not show yet.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.models.GameList
import com.zenritec.app.ui.DefaultSettings2
import com.zenritec.app.ui.ErrorMessage
import com.zenritec.app.ui.GamesLoadedState
import com.zenritec.app.ui.GamesViewModel
import kotlinx.coroutines.launch

class TVBrowseGamesListFragment : Fragment() {

    /**
     * Copied into the view model only on the first load; after that the view model's own value
     * decides whether to load.
     */
    private var platformId: String? = null

    var platformName: String? = null
    /**
     * Last submitted search text, trimmed; paging requests reuse it so further pages follow the
     * same query.
     */
    private var searchContent:String = ""

    lateinit var viewModel: GamesViewModel
    /**
     * Reassigned in setupGrid every time the view is created, so a new view starts with an empty
     * adapter and the collector fills it from the full list.
     */
    lateinit var gridAdapter: ArrayObjectAdapter
    private lateinit var bridgeAdapter: ItemBridgeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        platformId = arguments?.getString("platform_id")
        platformName = arguments?.getString("platform_name")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tv_browse_games_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewModel = ViewModelProvider(this)[GamesViewModel::class.java]

        // setupGrid must run before setupSearch and observeData, because their callbacks use
        // gridAdapter.
        setupUI(view)
        setupGrid(view)
        setupSearch(view)
        observeData()

        // Load the first page only if the view model has no platform yet
        viewModel.platformId?: kotlin.run {
            viewModel.platformId = platformId
            viewModel.loadGames(requireContext(),"")
        }
    }

    private fun setupUI(view: View) {
        val title = view.findViewById<TextView>(R.id.tv_title)
        // Placeholder until the first loaded state, whose title replaces it.
        title.text = platformName ?: "Games"

        val backButton = view.findViewById<ImageButton>(R.id.btn_back)
        backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupSearch(view: View) {
        val searchEditText = view.findViewById<EditText>(R.id.search_edit_text)
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent = searchEditText.text.toString().trim()
                val imm = requireContext().getSystemService(InputMethodManager::class.java)
                imm?.hideSoftInputFromWindow(searchEditText.windowToken, 0)

                // Clearing makes the collector see size zero, so the new result is added whole at
                // index 0 and not appended after the old items.
                gridAdapter.clear()

                viewModel.loadGames(requireContext(),searchContent)
                true
            } else false
        }
    }

    private fun setupGrid(view: View) {

        val sizePx: Int = resources.getDimensionPixelSize(R.dimen.card_size)
        val presenter = TVGameListPresenter(sizePx)

        gridAdapter = ArrayObjectAdapter(presenter)
        bridgeAdapter = ItemBridgeAdapter(gridAdapter)

        val verticalGridView: VerticalGridView = view.findViewById(R.id.games_grid)
        // Five cards per row.
        verticalGridView.setNumColumns(5)

        FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, 3, false)
        verticalGridView.adapter = bridgeAdapter

        verticalGridView.addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                // Request the next page once the selection is within the last 6 items
                val itemsAllNum = gridAdapter.size()
                if(itemsAllNum > 0) {
                    // Example: with 40 items the threshold is 34, so selecting positions 34 to 39
                    // requests more. With fewer than 6 items the threshold is negative and any
                    // selection requests more. Each selection in range makes a new call.
                    val itemsLoadedNum = itemsAllNum - 6
                    if (position >= itemsLoadedNum) {
                        viewModel.loadMoreGames(requireContext(), searchContent)
                    }
                }
            }
        })

        bridgeAdapter.setAdapterListener(object: ItemBridgeAdapter.AdapterListener(){
            override fun onBind(viewHolder: ItemBridgeAdapter.ViewHolder) {
                viewHolder.itemView.setOnClickListener {
                    // The position is read at click time, not bind time, so it still matches the
                    // item after later pages are inserted.
                    val pos = viewHolder.adapterPosition
                    val item = gridAdapter.get(pos)
                    if(item is GameList ) {

                        val args = Bundle().apply {
                            // The game goes to the detail screen as a JSON string under
                            // "game_data", with the platform name beside it.
                            val gameJson = Gson().toJson(item)
                            putString("game_data",gameJson)
                            putString("game_platform",platformName)
                        }
                        findNavController().navigate(R.id.action_games_list_to_detail,args)
                    }
                }
            }
        })

    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the flow when
            // it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.states.collect { state ->
                        when (state) {
                            is GamesLoadedState -> {
                                // The state's title overrides the platform name set in setupUI.
                                view?.findViewById<TextView>(R.id.tv_title)?.text = state.title

                                if (gridAdapter.size() != 0) {
                                    // Append only the items that are not shown yet
                                    val preSize = gridAdapter.size()
                                    // Example: 20 shown and 30 in the state gives subList(20, 30),
                                    // which adds 10 items at index 20. A state with 20 or fewer
                                    // games leaves the grid unchanged.
                                    if (state.games.size > preSize) {
                                        val newItems = state.games.subList(preSize, state.games.size)
                                        gridAdapter.addAll(preSize, newItems)
                                    }
                                } else {
                                    // An empty adapter, after a search or a new view, takes the
                                    // whole list.
                                    gridAdapter.addAll(0, state.games)
                                }
                            }
                            is DefaultSettings2 -> {
                            }
                            is ErrorMessage -> Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                        }
                }
            }
        }
    }
}
