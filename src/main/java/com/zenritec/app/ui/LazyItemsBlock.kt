/*
 * Adds a list of items to a lazy layout, chosen by kind: 0 hands the work to metaSystemItems, 1
 * adds the items to a LazyGridScope and any other value to a LazyRowScope, each with its own key
 * factory and item-content wrapper.
 */
package com.zenritec.app.ui

import com.zenritec.app.lemuroid.app.mobile.feature.systems.metaSystemItems
import kotlin.Unit

class LazyItemsBlock(
    val items: List<Any?>,
    val kind: Int,
    val itemContent: (Any?) -> Any?,
) : (Any?) -> Any? {
    /**
     * The scope passed in must match kind, or the cast fails.
     */
    override fun invoke(scope: Any?): Any? = when (kind) {
        0 -> metaSystemItems(items, itemContent, scope as LazyGridScope)
        1 -> {
            (scope as LazyGridScope).items(
                items.size,
                ItemWrapper(11, SwitchLambda3(2), items),
                ListKeyFactory(29, items),
                ComposableLambda2(ItemBuilder(items, 3, itemContent), true, -1117249557),
            )
            Unit
        }
        else -> {
            (scope as LazyRowScope).items(
                items.size,
                ItemWrapper(12, LambdaDispatcher3(19), items),
                ListIndexKey(0, items),
                ComposableLambda2(ItemBuilder(items, 4, itemContent), true, 802480018),
            )
            Unit
        }
    }
}
