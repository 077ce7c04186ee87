/*
 * Maps a list index to a key by applying key to the item there.
 */
package com.zenritec.app.screens.activities.radio

/**
 * Helper class for item key.
 */
class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
