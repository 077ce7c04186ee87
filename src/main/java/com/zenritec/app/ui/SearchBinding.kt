/*
 * Holds direct references to the views of fragment_search_movie, built either by inflating the
 * layout or by binding an existing root.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.vibox.play.R

/** View binding of fragment_search_movie (SearchMovieFragment). */
class SearchBinding(
    val root: CoordinatorLayout,
    val backButton: MaterialButton,
    val searchEditText: EditText,
    val contentContainer: LinearLayout,
    val searchDataRecycler: RecyclerView,
    val emptyContainer: LinearLayout,
    val emptyTitle: TextView,
    val emptySubtitle: TextView,
) {
    companion object {
        /**
         * The inflater is always told not to attach, so parent only supplies layout params. The
         * view is added to parent only when attachToParent is true and parent is not null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_search_movie, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The root must be a CoordinatorLayout, or the cast throws. An id missing from the layout
         * gives a null that fails the non-null constructor parameter.
         */
        fun bind(view: View) = SearchBinding(
            view as CoordinatorLayout, view.findViewById(R.id.backButton), view.findViewById(R.id.searchEditText),
            view.findViewById(R.id.contentContainer), view.findViewById(R.id.searchDataRecycler),
            view.findViewById(R.id.emptyContainer), view.findViewById(R.id.emptyTitle), view.findViewById(R.id.emptySubtitle),
        )
    }
}
