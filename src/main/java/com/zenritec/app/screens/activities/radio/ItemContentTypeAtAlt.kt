/*
 * Works like ItemContentTypeAt: an index maps to its item's nullable content type.
 */
package com.zenritec.app.screens.activities.radio

class ItemContentTypeAtAlt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
