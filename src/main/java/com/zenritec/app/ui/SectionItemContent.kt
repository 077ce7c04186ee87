/*
 * Supplies the composable body for one slot chosen by sectionIndex. Indices 0 to 3 render
 * CategorySection with a fixed title and the items of the SectionState.Success held in stateRef,
 * passing on the click and retry callbacks. Any other index builds a LazyFeedColumn whose item
 * content is a ComposeCallback kept in the composer's remembered slot. That callback is rebuilt
 * only when an input changes or the slot holds SharedPool.POOL. In every branch the content runs
 * only when composer.shouldExecute, given bits of flags, allows it; otherwise the group is
 * skipped.
 */
package com.zenritec.app.ui

import android.content.Context
import com.zenritec.app.viewmodels.miniyoutube.SectionState
import kotlin.jvm.functions.Function3

class SectionItemContent(
    private val onItemClick: (AnalyticsEvent) -> Unit,
    private val onRetry: HomeFeed,
    private val context: Context,
    private val stateRef: ValueHolder,
    private val sectionIndex: Int
) : Function3<Any, UiComposer, Int, Unit> {

    /**
     * Fixes sectionIndex at 4, so invoke takes the else branch and the receiver must be a
     * SurfaceScope.
     */
    constructor(stateRef: ValueHolder, onItemClick: (AnalyticsEvent) -> Unit, onRetry: HomeFeed, context: Context) :
        this(onItemClick, onRetry, context, stateRef, 4)

    override fun invoke(any: Any, composer: UiComposer, flags: Int) {
        when (sectionIndex) {
            0 -> {
                // The receiver must be a ListItemScope, or the cast throws, even though the scope
                // is not used afterwards.
                val lazyItemScope = any as ListItemScope
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // stateRef must hold a SectionState.Success here, or the cast in the arguments
                    // throws; the same holds in branches 1 to 3.
                    CategorySection(
                        title = "Trending Sekarang \uD83D\uDD25",
                        videos = (stateRef.value as SectionState.Success).items,
                        onItemClick = onItemClick,
                        onRetry = onRetry,
                        context = context,
                        composer = composer,
                        changed = 0x6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val lazyItemScope = any as ListItemScope
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    CategorySection(
                        title = "Video Terbaru dari Subscription",
                        videos = (stateRef.value as SectionState.Success).items,
                        onItemClick = onItemClick,
                        onRetry = onRetry,
                        context = context,
                        composer = composer,
                        changed = 0x6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val lazyItemScope = any as ListItemScope
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    CategorySection(
                        title = "Karena Kamu Menonton",
                        videos = (stateRef.value as SectionState.Success).items,
                        onItemClick = onItemClick,
                        onRetry = onRetry,
                        context = context,
                        composer = composer,
                        changed = 0x6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val lazyItemScope = any as ListItemScope
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    CategorySection(
                        title = "Jelajahi Kategori",
                        videos = (stateRef.value as SectionState.Success).items,
                        onItemClick = onItemClick,
                        onRetry = onRetry,
                        context = context,
                        composer = composer,
                        changed = 0x6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The receiver must be a SurfaceScope, or this cast throws.
                val surfaceScope = any as SurfaceScope
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The non-short-circuit or means every changed and changedInstance call runs,
                    // even after one has already returned true.
                    val changed = composer.changed(stateRef) or
                        composer.changed(onItemClick) or
                        composer.changedInstance(onRetry) or
                        composer.changedInstance(context)
                    var nextSlot = composer.rememberedValue()
                    // Builds a new callback when any input changed or the slot still holds
                    // SharedPool.POOL, then stores it so later passes reuse it.
                    if (changed || nextSlot == SharedPool.POOL) {
                        nextSlot = ComposeCallback(stateRef, onItemClick, onRetry, context)
                        composer.updateRememberedValue(nextSlot)
                    }
                    // Only the remembered callback is supplied as item content; the other
                    // arguments are fixed nulls, false and constant ints.
                    LazyFeedColumn(null, null, null, null, null, null, false, null, nextSlot as Function1<*, *>, composer, 0, 511)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
