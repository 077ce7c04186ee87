/*
 * Works like ItemKeyAt: an index maps to its item's key.
 */
package com.zenritec.app.screens.activities.radio

class ItemKeyAtAlt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
