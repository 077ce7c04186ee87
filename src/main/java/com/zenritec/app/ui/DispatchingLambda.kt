/*
 * Packs unrelated callbacks into one Function1 that stores three untyped arguments, an int and a
 * kind code, and invoke casts the arguments to whatever its branch needs. Kind 0 records
 * derived-state reads, 1 updates an episode selection, 2 places a horizontally scrolled text
 * field, 3 forwards a toggle, and any other kind places row children. The secondary constructors
 * reorder their parameters and fix the kind to 1, 3 or 4. Kinds 0 and 2 come only from the primary
 * constructor, so callers must pass arguments in the order the branch casts them.
 */
package com.zenritec.app.ui

import androidx.recyclerview.widget.RecyclerView
import com.zenritec.app.lemuroid.app.utils.android.settings.toggleSelection
import kotlin.math.min

class DispatchingLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val number: Int,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any {
        val firstArg = first
        val secondArg = second
        val thirdArg = third
        when (kind) {
            0 -> {
                val derivedState: DerivedStateImpl<*> = firstArg as DerivedStateImpl<*>
                val nesting: NestingCounter = secondArg as NestingCounter
                val readLevels: ReadLevelMap = thirdArg as ReadLevelMap
                // A calculation that reads its own derived state is rejected before any level is
                // recorded.
                if (o === derivedState) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (o is Chain) {
                    // Only Chain reads are recorded, at a depth relative to this calculation's
                    // starting nesting, and the map keeps the smallest level seen. For example,
                    // count 5 and number 2 give level 3, so an existing entry of 1 stays 1 and a
                    // missing entry becomes 3.
                    val level: Int = nesting.count - number
                    val index: Int = readLevels.indexOf(o)
                    readLevels.set(min(level, if (index >= 0) readLevels.values[index] else Integer.MAX_VALUE), o)
                }
                return Unit
            }

            1 -> {
                val holder: FragmentHolder = firstArg as FragmentHolder
                val list: List<Int> = secondArg as List<Int>
                val view: RecyclerView = thirdArg as RecyclerView
                val pair: Pair<Int, Int>? = o as Pair<Int, Int>?
                if (pair != null && pair.first == number) {
                    holder.episodeAdapter.selectedEpisode = pair.second
                    val indexOf: Int = list.indexOf(pair.second)
                    if (indexOf != -1) {
                        // The scroll is posted to the view's queue and happens only when the
                        // selected episode is in the list.
                        view.post(TaskRunnable(view, indexOf, 3))
                    }
                } else {
                    holder.episodeAdapter.selectedEpisode = null
                }
                // The adapter is refreshed in both cases so the highlight follows the current
                // selection.
                holder.episodeAdapter.notifyDataSetChanged()
                return Unit
            }

            2 -> {
                val layout: ScrollLayoutModifier = firstArg as ScrollLayoutModifier
                val measureScope: MeasureDensity = secondArg as LayoutMeasureScope
                val placeable: Placeable = thirdArg as Placeable
                val scope: PlacementScope = o as PlacementScope
                val cursorOffset = layout.cursorOffset
                val scrollState: TextFieldScrollState = layout.scrollState
                val text = layout.transformedText
                // The cursor rect uses the latest layout result when the provider returns one,
                // otherwise null, together with the RTL flag from the measure scope.
                val cursor = TextFieldGeometry.cursorRect(
                    scope,
                    cursorOffset,
                    text,
                    (layout.layoutProvider.invoke() as LayoutResultHolder?)?.result,
                    measureScope.layoutDirection == LayoutDirection.Rtl,
                    placeable.width,
                )
                scrollState.update(Orientation.Horizontal, cursor, number, placeable.width)
                // Content moves left by the updated scroll offset after rounding, so an offset of
                // 12.6 places the child at x = -13.
                PlacementScope.placeRelative(scope, placeable, Math.round(-scrollState.offset.currentValue()), 0)
                return Unit
            }

            3 -> {
                val onToggle: Function1<*, *> = firstArg as Function1<*, *>
                val onChange: Function1<*, *> = secondArg as Function1<*, *>
                val state: MutableState<Any?> = thirdArg as MutableState<Any?>
                // A null checked value is passed to toggleSelection unchanged, and its result is
                // returned.
                val checked: Boolean? = o as Boolean?
                return toggleSelection(onToggle, number, onChange, state, checked)
            }

            else -> {
                val placeables: Array<Placeable?> = firstArg as Array<Placeable?>
                val policy: RowMeasurePolicy = secondArg as RowMeasurePolicy
                val offsets: IntArray = thirdArg as IntArray
                val scope: PlacementScope = o as PlacementScope
                val crossSize: Int = number
                var i: Int = 0
                val count: Int = placeables.size
                while (i < count) {
                    // Every entry in placeables must be non-null here, because a null entry
                    // throws.
                    val placeable: Placeable = placeables[i]!!
                    val parentData: Any? = placeable.parentData()
                    val data: LayoutDataHolder? = parentData as? LayoutDataHolder
                    // A child's own cross-axis alignment takes precedence over the policy's
                    // vertical alignment, and x comes from the precomputed offset at the same
                    // index.
                    val y: Int = data?.crossAxisAlignment?.align(crossSize, placeable.height, LayoutDirection.Ltr)
                        ?: policy.verticalAlignment.align(placeable.height, crossSize)
                    PlacementScope.place(scope, placeable, offsets[i], y)
                    i++
                }
                return Unit
            }
        }
    }

    constructor(number: Int, holder: FragmentHolder, episodes: List<Int>, recyclerView: RecyclerView) :
        this(holder, episodes, recyclerView, number, 1)

    constructor(
        onToggle: Function1<Any?, Any?>,
        number: Int,
        onChange: Function1<Any?, Any?>,
        state: MutableState<Any?>,
    ) : this(onToggle, onChange, state, number, 3)

    constructor(placeables: Array<Placeable?>, policy: RowMeasurePolicy, number: Int, offsets: IntArray) :
        this(placeables, policy, offsets, number, 4)
}
