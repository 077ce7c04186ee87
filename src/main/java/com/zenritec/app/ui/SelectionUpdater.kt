/*
 * Updates a held string selection and starts a search on the view model when the selection
 * changes. The mode picks how values are compared.
 */
package com.zenritec.app.ui

import kotlin.text.x

class SelectionUpdater(
    val newValue: String,
    val listener: SourceListViewModel,
    val state: MutableStateHolder,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0 compares with x rather than !=. newValue is stored and searched only when
                // that check fails, and null is passed in place of a value for which x with "all"
                // holds.
                if (!(state.value as String).x(newValue)) {
                    state.value = newValue
                    listener.search(if (newValue.x("all")) null else newValue)
                }
            }

            else -> {
                // state.value must hold a String, or the cast throws. An unchanged value triggers
                // no search.
                if (state.value as String != newValue) {
                    state.value = newValue
                    listener.search(newValue)
                }
            }
        }
    }
}
