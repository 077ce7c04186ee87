package com.zenritec.app.ui

import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.zenritec.app.utils.widgets.AutofitRecyclerView

/** View binding of fragment_more_subject_category_movie (MoreSubjectCategoryMovie binds its views itself). */
class FragmentLiveTvBinding(
    val root: CoordinatorLayout,
    val backButton: MaterialButton,
    val contentContainer: LinearLayout,
    val emptyContainer: LinearLayout,
    val headerTitle: TextView,
    val searchmovieDataRv: AutofitRecyclerView,
)
