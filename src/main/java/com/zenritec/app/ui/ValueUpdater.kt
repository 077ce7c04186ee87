/*
 * Pushes the current selected value into the view model, chosen by variant: variant 0 loads a
 * category by name, and any other variant fetches a subscription URL.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope

class ValueUpdater(
    private val state: HomeViewModel2,
    private val selected: MutableValueHolder<*>,
    private val variant: Int,
) {
    suspend operator fun invoke(launchScope: CoroutineScope) {
        when (variant) {
            0 -> {
                val selectedCategory = selected.value as String
                state.loadCategory(selectedCategory)
            }
            else -> {
                // An empty list fetches nothing; otherwise only the first subscription's url is
                // fetched.
                if (!(selected.value as List<*>).isEmpty()) {
                    val first = (selected.value as List<*>).first() as SubscriptionEntity
                    state.fetchUrl(first.url)
                }
            }
        }
    }
}
