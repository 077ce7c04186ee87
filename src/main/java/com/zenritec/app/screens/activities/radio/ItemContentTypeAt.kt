/*
 * Maps a list index to the nullable content type of the item there.
 */
package com.zenritec.app.screens.activities.radio

/**
 * Helper class for content type.
 */
class ItemContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
