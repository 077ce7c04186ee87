/*
 * A key function that maps every item, null included, to a null key.
 */
package com.zenritec.app.screens.activities.radio

/**
 * Returns null for any item.
 */
object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
