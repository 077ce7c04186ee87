/*
 * Node modifier element that callers can ask to refresh itself.
 */
package com.zenritec.app.ui

interface Refreshable : NodeModifier.Element {
    fun refresh()
}
