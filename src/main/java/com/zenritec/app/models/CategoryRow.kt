package com.zenritec.app.models

import com.zenritec.app.ui.BaseRow
import com.zenritec.app.ui.HeaderItem
import com.zenritec.app.ui.ModelMarker

/**
 * Row keeps its CategoryTV alongside the header handed to BaseRow.
 */
@ModelMarker
class CategoryRow(
    headerItem: HeaderItem,
    val category: CategoryTV
) : BaseRow(headerItem)
