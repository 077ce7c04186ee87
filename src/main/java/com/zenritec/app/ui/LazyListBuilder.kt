/*
 * Fills a lazy list scope with rows built from the current items list, in one of two modes. Both
 * constructors take the same types and differ only in the order of navController and listState,
 * and that order alone sets mode. Each invoke reads items again, so the rows match the list at the
 * moment the scope is built.
 */
package com.zenritec.app.ui

class LazyListBuilder : Function1<ListItemScope, Unit> {
    @JvmField val mode: Int
    @JvmField val items: InitializeNode
    @JvmField val navController: Background
    @JvmField val listState: Finder
    @JvmField val onSelect: InitializeNode3
    @JvmField val onDelete: InitializeNode3
    @JvmField val onRefresh: InitializeNode3

    constructor(
        items: InitializeNode,
        listState: Finder,
        navController: Background,
        onSelect: InitializeNode3,
        onDelete: InitializeNode3,
        onRefresh: InitializeNode3
    ) {
        // This parameter order, with listState before navController, gives mode 1, which adds rows
        // and no header.
        mode = 1
        this.items = items
        this.listState = listState
        this.navController = navController
        this.onSelect = onSelect
        this.onDelete = onDelete
        this.onRefresh = onRefresh
    }

    override fun invoke(scope: ListItemScope) {
        when (mode) {
            0 -> {
                // In mode 0 an empty list adds nothing, not even the header item.
                if ((items.getValue() as List<*>).isNotEmpty()) {
                    val model = navController
                    val header = ScreenLambda3(model, 10)
                    scope.item(ComposableLambda2(header, true, -449797038))
                    val value = items.getValue() as List<*>
                    val size = value.size
                    // The two modes pass different variant numbers to the key factory and to the
                    // row content: 16 and 1 here, 17 and 2 in the other mode.
                    val keys = ListKeyFactory(16, value)
                    val row = ListItemContent2(
                        value,
                        listState,
                        model,
                        onSelect,
                        onDelete,
                        onRefresh,
                        1
                    )
                    scope.items(size, null, keys, ComposableLambda2(row, true, 802480018))
                }
            }

            else -> {
                val value = items.getValue() as List<*>
                val size = value.size
                val keys = ListKeyFactory(17, value)
                val row = ListItemContent2(
                    value,
                    listState,
                    navController,
                    onSelect,
                    onDelete,
                    onRefresh,
                    2
                )
                scope.items(size, null, keys, ComposableLambda2(row, true, 802480018))
            }
        }
    }

    constructor(
        items: InitializeNode,
        navController: Background,
        listState: Finder,
        onSelect: InitializeNode3,
        onDelete: InitializeNode3,
        onRefresh: InitializeNode3
    ) {
        // This parameter order, with navController before listState, gives mode 0, which puts a
        // header item above the rows.
        mode = 0
        this.items = items
        this.navController = navController
        this.listState = listState
        this.onSelect = onSelect
        this.onDelete = onDelete
        this.onRefresh = onRefresh
    }
}
