/*
 * Wraps a per-station key lambda so it can be called with an index. An index outside items throws
 * IndexOutOfBoundsException from the list access.
 */
package com.zenritec.app.screens.activities.radio

import com.zenritec.app.models.radio.RadioStation

/** Key lambda of the [androidx.compose.foundation.lazy.LazyListScope.items] call in MobilePresetCarousel. */
private class PresetKeyFunction(
    private val key: (RadioStation) -> Any,
    private val items: List<RadioStation>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any =
        key(items[i])
}
