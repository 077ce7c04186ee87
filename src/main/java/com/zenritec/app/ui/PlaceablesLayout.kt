/*
 * Positions the pre-measured parts of a text field in a placement scope. invoke only computes
 * offsets, from the total height and width, the padding and inset in TextFieldMeasureState, and
 * labelProgress. When the label sits above, the other parts shift down by its height. The
 * supporting item goes below the body, and TextFieldMeasureState.yPosition sets the vertical
 * position of the prefix, text, placeholder and suffix.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class PlaceablesLayout(
    private val scope: TextFieldMeasureState,
    private val totalHeight: Int,
    private val width: Int,
    private val leading: MeasuredItem?,
    private val trailing: MeasuredItem?,
    private val prefix: MeasuredItem?,
    private val suffix: MeasuredItem?,
    private val text: MeasuredItem,
    private val element: Ref.ObjectRef<MeasuredItem?>,
    private val placeholder: MeasuredItem?,
    private val container: MeasuredItem,
    private val supporting: MeasuredItem?,
    private val measureScope: MeasureDensity,
    private val labelAbove: Boolean,
    private val labelProgress: Float
) : (ItemPlacementScope) -> Unit {

    override fun invoke(placementScope: ItemPlacementScope) {
        // The label is read from the shared reference at placement time and may be null.
        val label = element.element
        val density = measureScope.density
        val layoutDirection = measureScope.layoutDirection
        val inset = measureScope.toPx(scope.inset)
        val labelPosition = scope.labelPosition
        val paddingValues = scope.contentPadding

        val labelOffset = if (labelAbove && label != null) label.height else 0
        placementScope.place(container, 0, labelOffset)

        val supportingHeight = supporting?.height ?: 0
        // Body height: totalHeight 100, supporting 20 and an above label of 16 leave 64.
        val remaining = totalHeight - supportingHeight - (if (labelAbove && label != null) label.height else 0)

        // Top content padding in pixels, used as the label's resting Y and passed to yPosition.
        val px = (paddingValues.getTop() * density).roundToInt()

        if (leading != null) {
            // vertically centred within the remaining height
            val start = Math.round((1 + 0.0f) * ((remaining - leading.height) / 2.0f)) + labelOffset
            placementScope.placeRelative(leading, 0, start)
        }

        if (label != null) {
            val labelY = when {
                labelAbove -> 0
                scope.labelCentered -> AlignmentMath.align(1, 0.0f, (remaining - label.height) / 2.0f)
                else -> px
            }
            // A label that is not above is moved up by half its height, so a label 20 high gets
            // -10; alignOffset combines this with labelY and labelProgress.
            val centerOffset = if (labelAbove) 0 else -(label.height / 2)
            val finalY = ContentPresenter.alignOffset(labelY, labelProgress, centerOffset)

            if (labelAbove) {
                val startPos = TextFieldAlignment.center(labelPosition).align(
                    label.width, width, layoutDirection
                )
                placementScope.placeRelative(label, startPos, finalY, 0.0f)
            } else {
                val paddingStart = ModifierUtils.startPadding(layoutDirection, paddingValues) * density
                val paddingEnd = ModifierUtils.endPadding(layoutDirection, paddingValues) * density
                // With a leading item, the padding shrinks by inset, not below 0, and adds the
                // item's width: padding 16, inset 12 and leading 48 give 52.
                val startPadding = if (leading == null) {
                    paddingStart
                } else {
                    (paddingStart - inset).coerceAtLeast(0.0f) + leading.width
                }
                val endPadding = if (trailing == null) {
                    paddingEnd
                } else {
                    (paddingEnd - inset).coerceAtLeast(0.0f) + trailing.width
                }
                // Chooses the start-side values for the layout direction, and widthDiff includes
                // the icon width.
                val xStart = if (layoutDirection == HorizontalDirection.Ltr) paddingStart else paddingEnd
                val widthDiff = if (layoutDirection == HorizontalDirection.Ltr) startPadding else endPadding

                // align1 fits the label between the icons and align2 within the plain padding;
                // lerp blends the two by labelProgress.
                val align1 = TextFieldAlignment.start(labelPosition)
                    .align(label.width, width - (startPadding + endPadding).roundToInt(), layoutDirection)
                val align2 = TextFieldAlignment.center(labelPosition)
                    .align(label.width, width - (paddingStart + paddingEnd).roundToInt(), layoutDirection)

                val xPos = ContentPresenter.lerp(align1 + widthDiff, align2 + xStart, labelProgress).roundToInt()
                placementScope.placeRelative(label, xPos, finalY, 0.0f)
            }
        }

        if (prefix != null) {
            val x = leading?.width ?: 0
            val y = TextFieldMeasureState.yPosition(labelOffset, scope, remaining, px, label, prefix)
            placementScope.placeRelative(prefix, x, y)
        }

        // The text and placeholder share this x: leading 48 plus prefix 20 gives 68.
        val xPos = (leading?.width ?: 0) + (prefix?.width ?: 0)
        val yPos = TextFieldMeasureState.yPosition(labelOffset, scope, remaining, px, label, text)
        placementScope.placeRelative(text, xPos, yPos)

        if (placeholder != null) {
            val y = TextFieldMeasureState.yPosition(labelOffset, scope, remaining, px, label, placeholder)
            placementScope.placeRelative(placeholder, xPos, y)
        }

        if (suffix != null) {
            // The suffix ends against the trailing item: width 300, trailing 48 and suffix 30 give
            // 222.
            val x = width - (trailing?.width ?: 0) - suffix.width
            val y = TextFieldMeasureState.yPosition(labelOffset, scope, remaining, px, label, suffix)
            placementScope.placeRelative(suffix, x, y)
        }

        if (trailing != null) {
            // Uses the same half-spare-height arithmetic as the leading item, placed flush with
            // the right edge.
            val start = Math.round((1 + 0.0f) * ((remaining - trailing.height) / 2.0f)) + labelOffset
            placementScope.placeRelative(trailing, width - trailing.width, start)
        }

        if (supporting != null) {
            // Placed directly under the body, at labelOffset plus remaining.
            placementScope.placeRelative(supporting, 0, labelOffset + remaining)
        }
    }
}
