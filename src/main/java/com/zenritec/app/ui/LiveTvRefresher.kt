/*
 * Builds the TV live TV screen in Compose: invoke runs Screen with the composer it is given.
 * Screen takes LiveTvViewModel, attached to the catalog, and SearchViewModel from the activity's
 * ViewModelProvider and collects categories, channels, the guide-loading flag and the selected id
 * as state. The search flag switches between two views. Browsing shows a category row, the focused
 * channel's programme and an adaptive channel grid. Search shows a search bar, letter keys that
 * append to the query, and a result list. A tapped channel in either view goes to
 * viewModel.openChannel.
 */
package com.zenritec.app.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.tv.material3.Text
import com.vibox.play.R
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.screens.activities.tv.livetv.TVLiveTVFragment
import kotlinx.coroutines.launch

/**
 * The content of the TV live TV screen (kind 0, TVLiveTVFragment), in the compiled form of a composable
 * lambda. [Screen] is the screen itself, also shown by TV home's "live_tv" route: category tabs, the
 * selected category's channels, what the focused channel shows now, and the channel search with its
 * on-screen keyboard; a chosen channel opens the player.
 */
class LiveTvRefresher(val activity: TVLiveTVFragment, val kind: Int) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A @Composable () -> Unit lambda is called at runtime with the composer and the change
        // flags, which is what lets the cast to Function2 work.
        val content: @Composable () -> Unit = { Screen(activity) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    companion object {
        /**
         * Four rows of seven keys: A to Z, a space and "0"; each key is a one-character string
         * that is appended to the query.
         */
        private val KEY_ROWS = listOf("ABCDEFG", "HIJKLMN", "OPQRSTU", "VWXYZ 0").map { row -> row.map { it.toString() } }

        @Composable
        fun Screen(activity: ComponentActivity) {
            // remember runs this once each time Screen enters composition; the provider hands back
            // the activity's same instance, so entering again calls attach again, which requests
            // the guide again.
            val viewModel = remember { ViewModelProvider(activity)[LiveTvViewModel::class.java].also { it.attach(activity) } }
            val search = remember { ViewModelProvider(activity)[SearchViewModel::class.java] }
            // Each collectAsState recomposes Screen when its flow emits.
            val categories by viewModel.catalog.categories.collectAsState()
            val channels by viewModel.catalog.movies.collectAsState()
            val guideLoading by viewModel.catalog.isLoadingMore.collectAsState()
            val selectedId by viewModel.selectedCategoryId.collectAsState()
            var focused by remember { mutableStateOf<ChannelByCategory?>(null) }
            var searching by remember { mutableStateOf(false) }
            var query by remember { mutableStateOf("") }
            val results by search.channels.collectAsState()
            val scope = rememberCoroutineScope()

            // Keyed on categories, this reruns whenever the list changes; restoreCategory returns
            // early while the list is empty or once an id is set, so the saved position is applied
            // once, after categories arrive.
            LaunchedEffect(categories) { viewModel.restoreCategory(activity) }

            Column(
                Modifier.fillMaxSize().background(colorResource(R.color.viplay_background)).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row {
                    Text("Live TV", color = Color.White, fontSize = 22.sp, modifier = Modifier.weight(1f))
                    // Toggling keeps query and results, since both are remembered outside the
                    // branch.
                    ChannelComposables.KeyButton(if (searching) "Channels" else "Search", onClick = { searching = !searching }, modifier = Modifier.width(120.dp).height(40.dp))
                }
                if (!searching) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        itemsIndexed(categories) { index, category ->
                            val selected = category.id == selectedId
                            ChannelComposables.KeyButton(
                                if (selected) "• ${category.name}" else category.name,
                                onClick = { viewModel.selectCategory(activity, index) },
                                modifier = Modifier.width(140.dp).height(40.dp),
                            )
                        }
                    }
                    // An empty channel list shows the shimmer, whether it is still loading or the
                    // category has no channels.
                    if (channels.isEmpty()) {
                        ChannelComposables.ShimmerList()
                    } else {
                        // The focused channel is kept only while its id is still in channels;
                        // after a category switch drops it, the first channel is shown instead.
                        val current = focused?.takeIf { f -> channels.any { it.id == f.id } } ?: channels.first()
                        // guideLoading is read so the current programme shows once the guide has loaded.
                        ChannelComposables.ProgramDetails(current, if (guideLoading) null else EpgRepository.getCurrentProgram(current.name), Modifier)
                        // Adaptive(170.dp) fits as many columns of at least 170dp as the width
                        // allows, and weight(1f) gives the grid the height left below the details.
                        LazyVerticalGrid(GridCells.Adaptive(170.dp), Modifier.fillMaxWidth().weight(1f)) {
                            itemsIndexed(channels) { index, channel ->
                                Box(Modifier.padding(6.dp)) {
                                    // onSelect stores the card's channel in focused, which
                                    // recomposes the ProgramDetails above.
                                    ChannelComposables.ChannelCard(channel, index, onSelect = { focused = it }, onChannelClick = { viewModel.openChannel(activity, it) })
                                }
                            }
                        }
                    }
                } else {
                    ChannelComposables.SearchBar(
                        query = query,
                        onQueryChange = { query = it },
                        onSubmitQuery = { scope.launch { search.search(query) } },
                        onVoiceSearch = {},
                        active = true,
                    )
                    // Each row of keys is drawn as a CategoryList whose tapped key is appended to
                    // query.
                    for (row in KEY_ROWS) ChannelComposables.CategoryList(row) { key -> query += key }
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.weight(1f)) {
                        items(results) { channel ->
                            Row {
                                // Result cards pass index 0 and no onSelect, so focusing them
                                // leaves focused unchanged.
                                ChannelComposables.ChannelCard(channel, 0, onSelect = null, onChannelClick = { viewModel.openChannel(activity, it) })
                                Spacer(Modifier.size(12.dp))
                                // Here the current programme is looked up without checking
                                // guideLoading.
                                ChannelComposables.ProgramDetails(channel, EpgRepository.getCurrentProgram(channel.name), Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}
