/*
 * Adapts a per-station content-type lambda to an index lookup into items; the result may be null.
 */
package com.zenritec.app.screens.activities.radio

import com.zenritec.app.models.radio.RadioStation

private class PresetContentTypeFunction(
    private val contentType: (RadioStation) -> Any?,
    private val items: List<RadioStation>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? =
        contentType(items[i])
}
