/*
 * Stateless ImeHandler whose checks always report inactive input, and whose lookups always return
 * null for the active focus and the focused view.
 */
package com.zenritec.app.ui

import android.view.View
import android.view.inputmethod.InputMethodManager

object NoOpImeHandler : ImeHandler() {
    override fun InputMethodManager.isInputActive(): Boolean = false

    override fun InputMethodManager.getActiveFocus(): Any? = null

    override fun InputMethodManager.getFocusedView(): View? = null
}
