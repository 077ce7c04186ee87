/*
 * A LocalBase that answers null for every key.
 */
package com.zenritec.app.ui

internal object EmptyLocalProvider : LocalBase() {
    override fun get(key: LocalKey): Any? = null
}
