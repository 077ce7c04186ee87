/*
 * Draws one preset button for the station at index in items, marking it selected when its id
 * matches currentStation's id. Clicking the button passes that station to onSelect.
 */
package com.zenritec.app.screens.activities.radio

import com.zenritec.app.a.aw5
import com.zenritec.app.a.et1
import com.zenritec.app.a.f84
import com.zenritec.app.a.l77
import com.zenritec.app.a.so1
import com.zenritec.app.a.zfa
import com.zenritec.app.models.radio.RadioStation

private class MobilePresetItemContent(
    private val items: List<RadioStation>,
    private val currentStation: RadioStation?,
    private val onSelect: (RadioStation) -> Unit,
) {
    @f84
    @so1
    operator fun invoke(scope: aw5, index: Int) {
        val ls = et1.a
        val station = items[index]
        // When currentStation is null, the id is compared with null, so no station with a non-null
        // id is selected.
        val isSelected = station.id == currentStation?.id
        MechanicalPresetButton(
            frequency = station.frequency,
            name = station.name,
            isSelected = isSelected,
            onClick = {
                onSelect(station)
            },
            modifier = zfa
                .p(
                    l77.c,
                    115,
                ),
        )
    }
}
