/*
 * Holds the views of fragment_movie, whose root is a FrameLayout: a refresh layout, a search box,
 * a message text, the category containers and scroll view, the list and a floating button. inflate
 * creates the tree and passes it to bind, which finds each child by id in constructor order.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vibox.play.R

/** View binding of fragment_movie (MovieFragment). */
class FragmentMovieBinding(
    val root: FrameLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val searchEditText: EditText,
    val tvMessage: TextView,
    val categoryContainer: LinearLayout,
    val categoryTypeScrollView: HorizontalScrollView,
    val categoryTypeLayout: LinearLayout,
    val categoryLayout: LinearLayout,
    val movieDataRv: RecyclerView,
    val fabSourceSelector: FloatingActionButton,
) {
    companion object {
        /**
         * Inflated without attaching, then added to the parent only when attachToParent is true
         * and the parent is not null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_movie, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The cast fails unless the layout's root is a FrameLayout.
         */
        fun bind(view: View) = FragmentMovieBinding(
            view as FrameLayout, view.findViewById(R.id.swipeRefresh), view.findViewById(R.id.searchEditText),
            view.findViewById(R.id.tvMessage), view.findViewById(R.id.categoryContainer),
            view.findViewById(R.id.categoryTypeScrollView), view.findViewById(R.id.categoryTypeLayout),
            view.findViewById(R.id.categoryLayout), view.findViewById(R.id.movieDataRv), view.findViewById(R.id.fabSourceSelector),
        )
    }
}
