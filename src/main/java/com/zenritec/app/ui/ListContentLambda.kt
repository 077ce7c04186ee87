/*
 * Packs three unrelated list-building and drawing callbacks into one Function1 whose integer
 * variant selects the branch. Each secondary constructor stores its arguments in the shared fields
 * in its own order, and invoke casts them back for its variant. Variant 0 draws a rounded box and
 * a partly stroked check mark into a DrawScope2. Variant 1 adds detail rows and related videos to
 * a ListBuilderScope, and the remaining branch adds a recents row, up to four sections and an end
 * spacer.
 */
package com.zenritec.app.ui

import android.content.Context

/**
 * The primary constructor is private, so variant is only ever 0, 1 or 2, as set by the secondary
 * constructors. The other eight fields are untyped slots whose meaning depends on the constructor
 * that filled them.
 */
class ListContentLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val source: Any?,
    @JvmField val firstState: MutableState3,
    @JvmField val item: Any?,
    @JvmField val secondState: MutableState3,
    @JvmField val thirdState: MutableState3,
    @JvmField val handler: Any?,
    @JvmField val support: Any?,
    @JvmField val extra: Any?
) : Function1<Any?, Unit> {
    // Constructor for ListItemsContent
    constructor(
        boxColor: MutableState3,
        borderColor: MutableState3,
        borderStroke: StrokeStyle,
        checkColor: MutableState3,
        checkProgress: AnimatedFloat,
        checkCenter: AnimatedFloat,
        checkStroke: StrokeStyle,
        paths: CheckmarkPaths
    ) : this(0, boxColor, borderColor, checkColor, checkProgress, checkCenter, borderStroke, checkStroke, paths)

    // Constructor for RecentsContent
    constructor(
        recents: MutableState3,
        onSelect: Function1<*, *>,
        firstSection: MutableState3,
        prefs: PreferenceStore,
        context: Context,
        secondSection: MutableState3,
        thirdSection: MutableState3,
        fourthSection: MutableState3
    ) : this(2, recents, firstSection, secondSection, thirdSection, fourthSection, onSelect, prefs, context)

    // Constructor for CategoryContent
    constructor(
        details: VideoDetails?,
        expanded: ObservableValue,
        prefs: PreferenceStore,
        firstFlag: ObservableValue,
        secondFlag: ObservableValue,
        onSelect: Function1<*, *>,
        thirdFlag: ObservableValue,
        onVideoClick: Function1<*, *>
    ) : this(1, details, expanded, prefs, firstFlag, secondFlag, onSelect, thirdFlag, onVideoClick)

    /**
     * o must be a DrawScope2 for variant 0 and a ListBuilderScope for the other variants; any
     * other type fails the cast.
     */
    override fun invoke(o: Any?): Unit {
        when (variant) {
            0 -> { // ListItemsContent
                // Variant 0 reads source as the box color, firstState as the border color and item
                // as the check color. secondState and thirdState are the two animated check
                // values, handler and support are the border and check strokes, and extra holds
                // the reusable paths.
                val boxColorState = source as MutableState3
                val border = handler as StrokeStyle
                val checkColorState = item as MutableState3
                val checkStroke = support as StrokeStyle
                val paths = extra as CheckmarkPaths
                val scope = o as DrawScope2
                val arrow = (boxColorState.value as ColorDefaults).packed
                val primary = (firstState.value as ColorDefaults).packed
                // strokeWidth is the corner radius converted to pixels, and arcSize is the
                // border's width.
                val strokeWidth = scope.toPx(CheckboxSizes.cornerRadius)
                val arcSize = border.width
                val topLeft = arcSize / 2.0f
                // Only the width, the high half of the packed size, is read, and it is used for
                // both sides, so the box is drawn as a square.
                val width = Float.fromBits((scope.sizeBits() shr 32).toInt())
                // Sizes, offsets and radii are two floats packed into one Long (x high, y low).
                if (arrow == primary) {
                    // When the fill and border colors match, one filled rounded square covers the
                    // whole area and no border pass is drawn.
                    val boxSize = (width.toRawBits().toLong() shl 32) or (width.toRawBits().toLong() and 0xffffffffL)
                    val boxRadius = (strokeWidth.toRawBits().toLong() shl 32) or (strokeWidth.toRawBits().toLong() and 0xffffffffL)
                    DrawOps.drawRoundRect(scope, arrow, 0L, boxSize, boxRadius, FillStyle.fill, 226)
                } else {
                    // Otherwise the fill is inset by the border width, and its radius shrinks by
                    // the same amount, clamped at 0. The border is stroked on a rectangle inset by
                    // half its width, so the stroke stays inside the area. Example: width 20,
                    // border 2 and corner 4 give a fill at (2, 2) with size 16 and radius 2, and a
                    // border at (1, 1) with size 18 and radius 3.
                    val innerOffset = (arcSize.toRawBits().toLong() shl 32) or (arcSize.toRawBits().toLong() and 0xffffffffL)
                    val innerWidth = width - 2 * arcSize
                    val innerSize = (innerWidth.toRawBits().toLong() shl 32) or (innerWidth.toRawBits().toLong() and 0xffffffffL)
                    val innerRadiusValue = Math.max(0.0f, strokeWidth - arcSize)
                    val innerRadius = (innerRadiusValue.toRawBits().toLong() shl 32) or (innerRadiusValue.toRawBits().toLong() and 0xffffffffL)
                    DrawOps.drawRoundRect(scope, arrow, innerOffset, innerSize, innerRadius, FillStyle.fill, 224)
                    val borderOffset = (topLeft.toRawBits().toLong() shl 32) or (topLeft.toRawBits().toLong() and 0xffffffffL)
                    val borderWidth = width - arcSize
                    val borderSize = (borderWidth.toRawBits().toLong() shl 32) or (borderWidth.toRawBits().toLong() and 0xffffffffL)
                    val borderRadiusValue = strokeWidth - topLeft
                    DrawOps.drawRoundRect(
                        scope, primary, borderOffset, borderSize,
                        (borderRadiusValue.toRawBits().toLong() shl 32) or (borderRadiusValue.toRawBits().toLong() and 0xffffffffL),
                        border, 224
                    )
                }
                val tint = (checkColorState.value as ColorDefaults).packed
                // secondState sets how much of the check path is drawn, and thirdState moves its
                // points.
                val sweepAngle = (secondState.value as Number).toFloat()
                val lavenderSweetpea = (thirdState.value as Number).toFloat()
                val arrowWidth = Float.fromBits((scope.sizeBits() shr 32).toInt())
                // Each lerp moves a coordinate between its two listed fractions of the width as
                // the thirdState value changes. The start point's y stays at 0.5 because both of
                // its values are 0.5, and the first and last x stay at 0.2 and 0.8. With width 20,
                // the start point is (4, 10) and the end x is 16.
                val midX = MathUtils.lerp(0.4f, 0.5f, lavenderSweetpea)
                val midY = MathUtils.lerp(0.7f, 0.5f, lavenderSweetpea)
                val arrowHeight = MathUtils.lerp(0.5f, 0.5f, lavenderSweetpea)
                val endY = MathUtils.lerp(0.3f, 0.5f, lavenderSweetpea)
                // The shared path and segment are reset before each use, so this draw does not add
                // to the previous outline.
                paths.path.reset()
                paths.path.moveTo(0.2f * arrowWidth, arrowHeight * arrowWidth)
                paths.path.lineTo(midX * arrowWidth, midY * arrowWidth)
                paths.path.lineTo(0.8f * arrowWidth, arrowWidth * endY)
                paths.measure.setPath(paths.path)
                paths.segment.reset()
                // Only the animated fraction of the check mark is drawn.
                paths.measure.extractSegment(0.0f, paths.measure.getLength() * sweepAngle, paths.segment)
                // Only the extracted segment is stroked. For example, a path 30 long with
                // secondState at 0.5 yields the part from 0 to 15.
                DrawOps.drawPath(scope, paths.segment, tint, 0.0f, checkStroke, 52)
            }

            1 -> { // CategoryContent
                // Variant 1 adds nothing when details is null. Otherwise the rows are added in
                // this order: header, info, actions, the description only while expanded holds
                // true, a spacer, and then one row per related entry that is a Video.
                val details = source as VideoDetails?
                val expanded = firstState as ObservableValue
                val prefs = item as PreferenceStore
                val firstFlag = secondState as ObservableValue
                val secondFlag = thirdState as ObservableValue
                val onSelect = handler as Function1<*, *>
                val thirdFlag = support as ObservableValue
                val onVideoClick = extra as Function1<*, *>
                val scope = o as ListBuilderScope
                if (details != null) {
                    val header = ScreenLambda(expanded, details)
                    scope.item(ComposableLambda2(header, true, 1648988212))
                    // Both nested also blocks pass the same details object as it, so every row is
                    // built from that one instance.
                    details.also {
                        val info = ComposableLambda3(prefs, it, firstFlag, secondFlag, 4)
                        scope.item(ComposableLambda2(info, true, -35853141))
                        details.also {
                            val actions = ComposableLambda3(5, onSelect, it, prefs, thirdFlag)
                            scope.item(ComposableLambda2(actions, true, -1444063892))
                            if (expanded.value as Boolean) {
                                val description = ScreenLambda3(it, 8)
                                scope.item(ComposableLambda2(description, true, 1398034895))
                            }
                            scope.item(DetailsSections.spacer)
                            // Filtering keeps only Video entries, so size, the key lambda and the
                            // row lambda all index the same filtered list.
                            val list = it.relatedItems.filter { entry -> entry is Video }
                            val videosOfCategory = list
                            val size = videosOfCategory.size
                            val keys = ScreenLambda2(0, videosOfCategory)
                            val rows = ScreenLambda4(0, onVideoClick, videosOfCategory)
                            scope.items(size, null, keys, ComposableLambda2(rows, true, 802480018))
                        }
                    }
                }
            }

            else -> { // RecentsContent
                // This branch serves variant 2 and any other value that is not 0 or 1.
                val recents = source as MutableState3
                val onSelect = handler as Function1<*, *>
                val prefs = support as PreferenceStore
                val context = extra as Context
                val secondSection = item as MutableState3
                val scope = o as ListBuilderScope

                // The recents row is added only when the list is non-empty. Each section row is
                // added only when its state holds a ComposeRecomposeScope.
                if (!(recents.value as List<*>).isEmpty()) {
                    val recentRow = ListItemsContent(recents, onSelect, 0)
                    scope.item(ComposableLambda2(recentRow, true, 1481349519))
                }

                // The four section states sit in firstState, item, secondState and thirdState. The
                // index 0 to 3 passed to ItemContent follows the constructor's section order, not
                // the field order.
                val firstSection = firstState
                if (firstSection.value is ComposeRecomposeScope) {
                    val section = ItemContent(onSelect, prefs, context, firstSection, 0)
                    scope.item(ComposableLambda2(section, true, 468409798))
                }
                if (secondSection.value is ComposeRecomposeScope) {
                    val section = ItemContent(onSelect, prefs, context, secondSection, 1)
                    scope.item(ComposableLambda2(section, true, 827824135))
                }
                val thirdSection = secondState
                if (thirdSection.value is ComposeRecomposeScope) {
                    val section = ItemContent(onSelect, prefs, context, thirdSection, 2)
                    scope.item(ComposableLambda2(section, true, 1187238472))
                }
                val fourthSection = thirdState
                if (fourthSection.value is ComposeRecomposeScope) {
                    val section = ItemContent(onSelect, prefs, context, fourthSection, 3)
                    scope.item(ComposableLambda2(section, true, 1546652809))
                }
                // The end spacer is always added last, even when no other row was added.
                scope.item(RecentsSections.endSpacer)
            }
        }
    }
}
