/*
 * Holds a view model and a category, and on every invocation passes only the category's id, not
 * the category object, to selectCategory.
 */
package com.zenritec.app.screens.activities.radio

import com.zenritec.app.models.radio.RadioCategory
import com.zenritec.app.viewmodels.radio.RadioViewModel

/** Click action that selects [category] in [viewModel]. */
private class CategorySelectAction(
    private val viewModel: RadioViewModel,
    private val category: RadioCategory,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectCategory(category.id)
    }
}
