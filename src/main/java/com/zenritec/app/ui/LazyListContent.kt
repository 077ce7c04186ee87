/*
 * Describes the items of a lazy list in one of two layouts, chosen by which constructor built the
 * object. Kind 0 lays out four sections. Each section has a header or block, then either an
 * empty-state item or one item per list entry, then a footer. Kind 1 adds a fixed set of blocks,
 * but only those whose state is ready. Every held state is read when invoke runs, so invoking
 * again after the states change gives an updated item set.
 */
package com.zenritec.app.ui

internal class LazyListContent : Function1<LazyListScope, Unit> {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke's else branch handles 1.
     */
    private val kind: Int
    /**
     * In kind 0, firstState, thirdState, fourthState and fifthState hold lists and secondState is
     * only handed to ContentBlock. In kind 1, firstState holds a list and the other four hold
     * Status values.
     */
    private val firstState: ValueHolder<*>
    private val onItemClick: Function1<Any?, Unit>
    private val secondState: MutableStateHolder<*>
    private val viewModel: HomeViewModel2
    private val thirdState: ValueHolder<*>
    private val fourthState: ValueHolder<*>
    private val fifthState: ValueHolder<*>

    constructor(
        viewModel: HomeViewModel2,
        firstState: ValueHolder<*>,
        onItemClick: Function1<Any?, Unit>,
        thirdState: ValueHolder<*>,
        secondState: MutableStateHolder<*>,
        fourthState: ValueHolder<*>,
        fifthState: ValueHolder<*>
    ) {
        kind = 0
        this.viewModel = viewModel
        this.firstState = firstState
        this.onItemClick = onItemClick
        this.thirdState = thirdState
        this.secondState = secondState
        this.fourthState = fourthState
        this.fifthState = fifthState
    }

    constructor(
        viewModel: HomeViewModel2,
        firstState: MutableStateHolder<*>,
        secondState: MutableStateHolder<*>,
        thirdState: MutableStateHolder<*>,
        fourthState: MutableStateHolder<*>,
        fifthState: MutableStateHolder<*>,
        onItemClick: Function1<Any?, Unit>
    ) {
        kind = 1
        this.firstState = firstState
        this.onItemClick = onItemClick
        this.secondState = secondState
        this.viewModel = viewModel
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
    }

    override fun invoke(items: LazyListScope): Unit = when (kind) {
        0 -> {
            // Section one opens with a ScreenBlock built from the view model and firstState.
            items.item(ComposableLambda2(ScreenBlock(15, viewModel, firstState), true, -1879714888))
            if ((firstState.value as List<*>).isEmpty()) {
                items.item(GridItemCategoryScreen1.firstEmpty)
            } else {
                // Only the first ten entries are shown in this section.
                val shown = (firstState.value as List<*>).take(10)
                // The capped list feeds both the key factory and the row content, so keys and rows
                // line up by index; 25 entries still add only 10 items.
                items.items(
                    shown.size,
                    null,
                    ListKeyFactory(13, shown),
                    ComposableLambda2(SuggestionItemContent(shown, onItemClick, viewModel, 0), true, 802480018)
                )
            }
            items.item(GridItemCategoryScreen1.firstFooter)
            items.item(GridItemCategoryScreen1.secondHeader)
            // Sections two to four follow the same shape without a cap: an empty placeholder for
            // an empty list, otherwise one item per entry.
            if ((thirdState.value as List<*>).isEmpty()) {
                items.item(GridItemCategoryScreen1.secondEmpty)
            } else {
                val rows = thirdState.value as List<*>
                items.items(
                    rows.size,
                    null,
                    ListKeyFactory(14, rows),
                    ComposableLambda2(SuggestionItemContent(rows, onItemClick, viewModel, 1), true, 802480018)
                )
            }
            items.item(GridItemCategoryScreen1.secondFooter)
            // Section three's header is a block bound to secondState rather than a fixed header
            // item.
            items.item(ComposableLambda2(ContentBlock(secondState, 6), true, -1400356034))
            if ((fourthState.value as List<*>).isEmpty()) {
                items.item(GridItemCategoryScreen1.thirdEmpty)
            } else {
                val series = fourthState.value as List<*>
                // Sections three and four use card content instead of rows, and their two calls
                // differ only in the list and the final argument.
                items.items(
                    series.size,
                    null,
                    ListKeyFactory(11, series),
                    ComposableLambda2(SuggestionCardContent(series, viewModel, 0), true, 802480018)
                )
            }
            items.item(GridItemCategoryScreen1.thirdFooter)
            items.item(GridItemCategoryScreen1.fourthHeader)
            if ((fifthState.value as List<*>).isEmpty()) {
                items.item(GridItemCategoryScreen1.fourthEmpty)
            } else {
                val tvItems = fifthState.value as List<*>
                items.items(
                    tvItems.size,
                    null,
                    ListKeyFactory(12, tvItems),
                    ComposableLambda2(SuggestionCardContent(tvItems, viewModel, 1), true, 802480018)
                )
            }
            items.item(GridItemCategoryScreen1.fourthFooter)
            Unit
        }
        else -> {
            // In kind 1, the first section appears only for a non-empty list. Each later block
            // appears only when its Status is StatusSuccess, and any other Status adds nothing.
            if (!(firstState.value as List<*>).isEmpty()) {
                items.item(ComposableLambda2(SectionContentBlock(firstState, onItemClick, 1), true, -1788162426))
            }
            // The banner block also gets the view model and click callback. A value that is not a
            // Status makes the cast throw.
            if ((secondState.value as Status) is StatusSuccess) {
                items.item(ComposableLambda2(BannerContentBlock(viewModel, onItemClick, secondState, 12), true, 1403837039))
            }
            if ((thirdState.value as Status) is StatusSuccess) {
                items.item(ComposableLambda2(SectionContentBlock(onItemClick, thirdState, 2), true, 1748400398))
            }
            if ((fourthState.value as Status) is StatusSuccess) {
                items.item(ComposableLambda2(SectionContentBlock(onItemClick, fourthState, 3), true, 2092963757))
            }
            if ((fifthState.value as Status) is StatusSuccess) {
                items.item(ComposableLambda2(SectionContentBlock(onItemClick, fifthState, 4), true, -1857440180))
            }
            Unit
        }
    }
}
