package com.zenritec.app.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.zenritec.app.utils.widgets.BootstrapButton

/** View binding of fragment_movie_detail (MovieDetail binds its views itself). */
class MovieDetailBinding(
    val root: CoordinatorLayout,
    val backButton: MaterialButton,
    val bannerGenre: TextView,
    val durationMovie: TextView,
    val episodesContainer: LinearLayout,
    val imgBanner: ImageView,
    val movieDataActorRv: RecyclerView,
    val movieDescription: TextView,
    val movieTrailer: BootstrapButton,
    val playMovie: BootstrapButton,
    val ratingMovie: TextView,
    val releaseDateMovie: TextView,
    val seeAllEpisodes: BootstrapButton,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val titleBanner: TextView,
)
