/*
 * Contract for anything that supplies a title string on demand.
 */
package com.zenritec.app.ui

internal interface TitleProvider {
    fun getTitle(): String
}
