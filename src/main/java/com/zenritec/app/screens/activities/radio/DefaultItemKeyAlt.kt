/*
 * Works like DefaultItemKey: every item, null included, maps to null.
 */
package com.zenritec.app.screens.activities.radio

object DefaultItemKeyAlt : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
