/*
 * A Leanback Row that keeps its CategoryTV, so code handling the row can read the category behind
 * its header.
 */
package com.zenritec.app.models

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Row as BaseRow
import com.zenritec.app.ui.ModelMarker

@ModelMarker
class CategoryRow(
    headerItem: HeaderItem,
    val category: CategoryTV
) : BaseRow(headerItem)
