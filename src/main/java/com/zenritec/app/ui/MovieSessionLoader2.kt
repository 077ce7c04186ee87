/*
 * Starts loading links for the selected movie session. The two item lists are wrapped in list
 * requests tagged 7 and 8. A SessionLambda that shares those same lists, the dialog callbacks and
 * the state holder is passed as the last argument to AppUtils.loadMovieLinks.
 */
package com.zenritec.app.ui

import android.content.Context
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession

class MovieSessionLoader2(
    private val context: Context,
    private val subject: MovieSubject,
    private val session: SelectedMovieSession,
    private val items: ArrayList<Any?>,
    private val otherItems: ArrayList<Any?>,
    private val ecState: DialogCallbacks,
    private val flowState: MutableStateHolder
) {
    suspend fun load() {
        val rv1 = ListRequest(7, items)
        val rv2 = ListRequest(8, otherItems)
        val wj = SessionLambda(otherItems, context, ecState, items, subject, session, flowState, 2)
        AppUtils.loadMovieLinks(context, subject, session, rv1, rv2, wj)
    }
}
