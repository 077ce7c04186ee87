/*
 * Contract for any source that returns a single ResultItem when asked.
 */
package com.zenritec.app.ui

interface ContentProvider {
    fun getContent(): ResultItem
}
