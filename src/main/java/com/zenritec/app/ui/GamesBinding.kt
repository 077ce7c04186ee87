/*
 * Holds the views of fragment_games_by_platform under a ConstraintLayout root: a back button,
 * content and empty containers, a list, a header title and a search field. inflate builds the
 * tree, adds it to a non-null parent only when asked, and hands it to bind, which fills the
 * properties by id.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.vibox.play.R

/** View binding of fragment_games_by_platform (GamesByPlatform: the games of one platform). */
class GamesBinding(
    val root: ConstraintLayout,
    val backButton: MaterialButton,
    val contentContainer: LinearLayout,
    val emptyContainer: LinearLayout,
    val recyclerView: RecyclerView,
    val headerTitle: TextView,
    val searchEditText: TextInputEditText,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GamesBinding =
            bind(inflater.inflate(R.layout.fragment_games_by_platform, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * recyclerView is looked up by the game_platform_rv id and headerTitle by header_title;
         * the cast fails unless the root is a ConstraintLayout.
         */
        fun bind(view: View): GamesBinding = GamesBinding(
            view as ConstraintLayout, view.findViewById(R.id.backButton), view.findViewById(R.id.contentContainer),
            view.findViewById(R.id.emptyContainer), view.findViewById(R.id.game_platform_rv),
            view.findViewById(R.id.header_title), view.findViewById(R.id.searchEditText),
        )
    }
}
