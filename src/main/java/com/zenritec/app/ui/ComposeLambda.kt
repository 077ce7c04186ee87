/*
 * Packs several unrelated callbacks into one two-argument function type, choosing the behaviour by
 * an integer selector fixed at construction. The two constructor values, primary and secondary,
 * are captured data, and p1 and p2 are the call-time arguments; each branch casts them to the
 * types that branch expects. Most branches forward to a composable with the composer taken from
 * p1. Other branches build a text-selection action menu, report a channel click with its list
 * position, draw a surface card, or store coroutine context elements one by one into an array.
 */
package com.zenritec.app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.vibox.play.R
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.screens.activities.tv.TVHomeActivity
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * A selector paired with captured values of the wrong types fails with ClassCastException when the
 * function is invoked, not when it is built.
 */
class ComposeLambda(
    @JvmField val selector: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Only branches 10 and 12 and the fallback read p2; every other branch takes only p1 as the
     * composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            2 -> MovieSearchComponentsKt.showSearchField(
                primary as NavigationController,
                secondary as MoreMoviesViewModel,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(1))
            1 -> HomeComponents.shapedBox(
                primary as ComposeModifier,
                secondary as CornerShape,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(7))
            0 -> HomeComponents.sourceList(
                primary as NavigationController,
                secondary as SourceListViewModel,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(1))
            12 -> {
                val manager = primary as SelectionController
                val scope = secondary as CoroutineScope
                val target = p1 as DrawTarget
                val context = p2 as Context
                val enabled = manager.isEnabled()
                val displayed = manager.displayedText()
                var range: PackedRange? = null
                val text: String? = if (displayed != null) displayed.text else null
                val selection = manager.selection
                // With no selection, range stays null, so below no text actions are added and only
                // the callback runs.
                if (selection != null) {
                    // start is held in the high 32 bits, end in the low 32 bits
                    val packed = selection.packedValue
                    val mapping = manager.offsetMapping
                    // Both ends go through offsetMapping before being repacked, e.g. packed (3 shl
                    // 32) or 7 unpacks to start 3 and end 7, each then mapped.
                    range = PackedRange(
                        RangePacking.pack(
                            mapping.mapOffset((packed shr 32).toInt()),
                            mapping.mapOffset((packed and 0xffffffffL).toInt())))
                }
                val provider = manager.actionProvider
                val callback = SelectionCallback(manager, scope, context, 0)
                // The provider path needs API 28 or higher, non-null text and range, and a
                // PlatformActionProvider; if any is missing, the callback runs on the target
                // directly.
                if (Build.VERSION.SDK_INT >= 28 && text != null && range != null && provider is PlatformActionProvider) {
                    provider.showActions(target, text, range.packedValue, callback)
                    TextActionMenus.addTextActions(target, context, enabled, text, range.packedValue)
                } else {
                    callback.invoke(target)
                    if (text != null && range != null) {
                        TextActionMenus.addTextActions(target, context, enabled, text, range.packedValue)
                    }
                }
                Unit
            }
            3 -> {
                val handler = primary as ChannelClickHandler
                val holder = secondary as ChannelViewHolder
                // The position is read from the holder at click time, so it reflects the item's
                // current adapter position.
                handler.onChannelClick.invoke(
                    p1 as ChannelByCategory,
                    holder.adapterPosition)
                Unit
            }
            10 -> {
                val context = primary as Context
                val holder = secondary as MutableStateHolder
                val composer = p1 as UiComposer
                val flags = p2 as Int
                // The card is drawn only when shouldRun accepts bit 0 of flags and whether the low
                // two bits differ from 2; flags 2 gives (0, false), and a refused run skips the
                // group.
                if (composer.shouldRun(flags and 1, (flags and 3) != 2)) {
                    val shape = CornerShapes.rounded(12)
                    val colors = SurfaceColors.colorsOf(
                        0, 2, ResourceColors.colorOf(composer, R.color.viplay_surface), composer)
                    ComposeSupport.surfaceCard(
                        SizeModifiers.applyFill(
                            SizeModifiers.applySize(DefaultStyles.modifier, 400), 3),
                        shape,
                        colors,
                        null,
                        LambdaFactory.composableLambda(
                            253352164,
                            ScreenLambda(
                                20,
                                context,
                                holder),
                            composer),
                        composer,
                        50)
                } else {
                    composer.skipGroup()
                }
                Unit
            }
            11 -> (primary as SystemUtils)
                .applyDrawable(
                    secondary as Drawable,
                    p1 as UiComposer,
                    ComposeSupport.refreshFlags(49))
            5 -> ModifierWrappers.wrapWithModifier(
                primary as ComposeModifier,
                secondary as ComposableLambda2,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(49))
            8 -> MovieDetailKt.staffSection(
                primary as List<*>,
                secondary as ComposeModifier,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(1))
            6 -> (primary as TVHomeActivity).Content(
                secondary as DialogCallbacks,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(1))
            7 -> HomeScreenComposables.historyItem(
                primary as HistoryEntity,
                secondary as (HistoryEntity) -> Unit,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(1))
            4 -> VideoCardKt.VideoCard(
                primary as ButtonState,
                secondary as () -> Unit,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(1))
            9 -> MovieDetailKt.pillButton(
                primary as () -> Unit,
                secondary as ComposeModifier,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(49))
            13 -> HtmlComponents.HtmlText(
                modifier = secondary as ComposeModifier,
                html = primary as String,
                p1 as UiComposer,
                ComposeSupport.refreshFlags(49))
            else -> {
                // Any selector outside 0 to 13 lands here: p1 must be Unit, and p2 is written at
                // index.element, which then advances by one. Once the index reaches the array
                // size, the write throws ArrayIndexOutOfBoundsException.
                val elements = primary as Array<CoroutineContext>
                val index = secondary as Ref.IntRef
                p1 as Unit
                elements[index.element++] = p2 as CoroutineContext.Element
                Unit
            }
        }
    }

    // The selector comes from the last argument; the third one is not used.
    constructor(primary: Any?, secondary: Any?, ignored: Int, selector: Int) : this(selector, primary, secondary)
}
