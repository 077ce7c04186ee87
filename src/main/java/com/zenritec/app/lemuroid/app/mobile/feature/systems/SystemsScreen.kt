package com.zenritec.app.lemuroid.app.mobile.feature.systems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.shared.systems.MetaSystemInfo
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The systems that have games in the library, with their counts. */
fun metaSystemItems(retrogradeDb: RetrogradeDatabase): List<MetaSystemInfo> {
    val dao = retrogradeDb.gameDao()
    return dao.selectSystems().mapNotNull { id ->
        GameSystem.findByIdOrNull(id)?.let { MetaSystemInfo(it, dao.selectBySystem(id).size) }
    }.sortedBy { it.getTitle() }
}

@Composable
fun SystemsScreen(retrogradeDb: RetrogradeDatabase, onSystemClick: (MetaSystemInfo) -> Unit, modifier: Modifier = Modifier) {
    var systems by remember { mutableStateOf<List<MetaSystemInfo>?>(null) }
    LaunchedEffect(retrogradeDb) { systems = withContext(Dispatchers.IO) { metaSystemItems(retrogradeDb) } }
    val list = systems ?: return
    if (list.isEmpty()) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.lemuroid_home_empty_title), Modifier.padding(24.dp))
        }
        return
    }
    LazyColumn(modifier.fillMaxSize()) {
        items(list, key = { it.id }) { system ->
            ListItem(
                modifier = Modifier.clickable { onSystemClick(system) },
                headlineContent = { Text(system.getTitle()) },
                supportingContent = { Text(pluralStringResource(R.plurals.lemuroid_system_games, system.count, system.count)) },
            )
        }
    }
}
