/*
 * Wraps three reflected fields to read and clear values held by an InputMethodManager, turning
 * denied access into false or null instead of an exception.
 */
package com.zenritec.app.ui

import android.view.View
import android.view.inputmethod.InputMethodManager

import java.lang.reflect.Field

class InputMethodReflector(
    private val hField: Field,
    private val servedViewField: Field,
    private val nextServedViewField: Field,
) : InputMethodAccessor() {
    override fun clearNextServedView(inputMethodManager: InputMethodManager): Boolean =
        try {
            // Reports true once the field is set to null; a denied access gives false.
            nextServedViewField.set(inputMethodManager, null)
            true
        } catch (_: IllegalAccessException) {
            false
        }

    override fun getHValue(inputMethodManager: InputMethodManager): Any? =
        try {
            hField.get(inputMethodManager)
        } catch (_: IllegalAccessException) {
            null
        }

    override fun getServedView(inputMethodManager: InputMethodManager): View? =
        try {
            // A stored value that is not a View yields null, as does a denied access.
            servedViewField.get(inputMethodManager) as View?
        } catch (_: IllegalAccessException) {
            null
        } catch (_: ClassCastException) {
            null
        }
}
