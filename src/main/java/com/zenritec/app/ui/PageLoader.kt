/*
 * Declares an experimental MeasureDensity subtype that returns the items of a page chosen by
 * number.
 */
package com.zenritec.app.ui

@Experimental
interface PageLoader : MeasureDensity {
    fun loadPage(page: Int): List<Any>

}
