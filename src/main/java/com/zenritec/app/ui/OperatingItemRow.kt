/*
 * Builds the section header for the item at index. A null title falls back to "Trending" and null
 * subjects become an empty list. The "recent" row hides the see-all control. The select and
 * move-focus actions are remembered, so recompositions reuse them until their keys change.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.OperatingItem

/**
 * Renders one operating item as a section row; only the first item gets the focus modifier.
 */
@Composable
fun RowItemScope.OperatingItemRow(
    items: List<OperatingItem>,
    operatingItems: List<OperatingItem>,
    firstItemModifier: FocusController?,
    callbacks: HomeNavigator,
    onSubjectSelected: (MovieSubject) -> Unit,
    onHeaderClick: () -> Unit,
    onItemRemove: (OperatingItem) -> Unit,
    index: Int
) {
    val item = items[index]

    // Position is looked up in operatingItems rather than items. Only the item first in that full
    // list gets focus; if it is missing, indexOf returns -1 and the row gets none.
    val originalIndex = operatingItems.indexOf(item)
    val isRecent = item.opId == "recent"
    val title = item.title ?: "Trending"
    val subjects = item.subjects ?: emptyList()
    val showSeeAll = !isRecent
    val focusModifier = firstItemModifier.takeIf { originalIndex == 0 }
    // Keyed on both item and callbacks, so a new item or navigator rebuilds the see-all navigator.
    val selectAction = remember(item, callbacks) {
        SeeAllNavigator(
            11,
            item,
            callbacks
        )
    }
    val moveFocusAction = remember(callbacks) { CallbackLambda(callbacks, 3) }

    HomeComponents.SectionHeader(
        title = title,
        subjects = subjects,
        selected = selectAction,
        moveFocus = moveFocusAction,
        onSubjectSelected = onSubjectSelected,
        showSeeAll = showSeeAll,
        focusModifier = focusModifier,
        isRecent = isRecent,
        onLongPress = onHeaderClick,
        onItemRemove = onItemRemove
    )
}
