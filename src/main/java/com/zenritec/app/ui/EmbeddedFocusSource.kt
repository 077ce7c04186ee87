/*
 * Exposes an embedded view's focus rectangle, returned as a FilterOption.
 */
package com.zenritec.app.ui

interface EmbeddedFocusSource {
    fun getEmbeddedViewFocusRect(): FilterOption
}
