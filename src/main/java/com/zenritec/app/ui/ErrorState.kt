/*
 * A search result with an optional error message, printed as Error(message=...).
 */
package com.zenritec.app.ui

data class ErrorState(val message: String?) : MoreMoviesViewModel.SearchStateResult() {
    override fun toString(): String = "Error(message=$message)"
}
