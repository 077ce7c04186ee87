/*
 * Draws one preset button for the station at index in items, marking it selected when its id
 * matches currentStation's id. Clicking the button passes that station to onSelect.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenritec.app.models.radio.RadioStation

private class MobilePresetItemContent(
    private val items: List<RadioStation>,
    private val currentStation: RadioStation?,
    private val onSelect: (RadioStation) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val station = items[index]
        // When currentStation is null, the id is compared with null, so no station with a non-null
        // id is selected.
        val isSelected = station.id == currentStation?.id
        MechanicalPresetButton(
            title = station.frequency,
            subtitle = station.name,
            selected = isSelected,
            onClick = {
                onSelect(station)
            },
            modifier = Modifier
                .width(
                    115.dp,
                ),
        )
    }
}
