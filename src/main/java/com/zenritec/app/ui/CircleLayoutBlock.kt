/*
 * Places already-measured children on a circle inside a packed size, and an instance is itself the
 * placement function, invoked with a PlacementScope. Each child is paired with a measurable's
 * offset. It starts at the area's center and moves out along that offset by half the shorter side
 * minus half the child's width. It then shifts back by half the child's width and places the child
 * at the result converted to an integer offset.
 */
package com.zenritec.app.ui

import kotlin.math.min

/** Places each child around the center, at its offset scaled to the largest radius that still fits. */
class CircleLayoutBlock(
    @JvmField val size: Long,
    @JvmField val measurables: ImmutableList2<*>,
    @JvmField val placeables: ArrayList<Placeable>,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    /**
     * Every mode value runs the same placement steps, including values outside 0 to 2, so mode has
     * no effect on where children land. A target that is not a PlacementScope fails the cast with
     * ClassCastException.
     */
    override fun invoke(target: Any?) {
        when (mode) {
            0 -> {
                val scope = target as PlacementScope
                // Packs the center as two floats in one Long: the raw bits of width/2 go in the
                // high 32 bits and those of height/2 in the low 32. The mask stops the sign bits
                // from the Int-to-Long widening from spilling into the high half. For a 200 by 100
                // size the center is (100f, 50f).
                val center =
                    ((PackedSize.width(size) / 2f).toRawBits().toLong() shl 32) or
                        ((PackedSize.height(size) / 2f).toRawBits().toLong() and 4294967295L)
                // The cast to PointEntry is unchecked, so a wrong element type only fails, as
                // ClassCastException, when map reads its offset.
                val offsets = (measurables as Iterable<PointEntry>).map { ColorValue.box(it.offset) }
                // zip pairs by position and stops at the shorter list, so extra placeables are not
                // placed and extra offsets are ignored.
                for ((placeable, circleOffset) in placeables.zip(offsets)) {
                    // The radius is (min(width, height) - child width) / 2. With a 200 by 100 size
                    // and a 20 wide child it is (100 - 20) / 2 = 40, so an offset of (1, 0) lands
                    // at (140, 50).
                    val pointOnCircle = ColorValue.add(
                        center, ColorValue.scale(
                            (min(PackedSize.width(size), PackedSize.height(size)) - placeable.width) / 2f,
                            circleOffset.packedValue,
                        )
                    )
                    // Half the width is subtracted from both x and y, so the child's height never
                    // enters the shift. Continuing the example, (140, 50) minus (10, 10) gives a
                    // top-left of (130, 40).
                    val halfWidth = placeable.width / 2f
                    val offset = ColorValue.subtract(
                        pointOnCircle,
                        (halfWidth.toRawBits().toLong() shl 32) or (halfWidth.toRawBits().toLong() and 4294967295L)
                    )
                    PlacementScope.place(scope, placeable, PathParser.toIntOffset(offset))
                }
            }

            1 -> {
                val scope = target as PlacementScope
                val center =
                    ((PackedSize.width(size) / 2f).toRawBits().toLong() shl 32) or
                        ((PackedSize.height(size) / 2f).toRawBits().toLong() and 4294967295L)
                val offsets = (measurables as Iterable<PointEntry>).map { ColorValue.box(it.offset) }
                for ((placeable, circleOffset) in placeables.zip(offsets)) {
                    val pointOnCircle = ColorValue.add(
                        center, ColorValue.scale(
                            (min(PackedSize.width(size), PackedSize.height(size)) - placeable.width) / 2f,
                            circleOffset.packedValue,
                        )
                    )
                    val halfWidth = placeable.width / 2f
                    val offset = ColorValue.subtract(
                        pointOnCircle,
                        (halfWidth.toRawBits().toLong() shl 32) or (halfWidth.toRawBits().toLong() and 4294967295L)
                    )
                    PlacementScope.place(scope, placeable, PathParser.toIntOffset(offset))
                }
            }

            2 -> {
                val scope = target as PlacementScope
                val center =
                    ((PackedSize.width(size) / 2f).toRawBits().toLong() shl 32) or
                        ((PackedSize.height(size) / 2f).toRawBits().toLong() and 4294967295L)
                val offsets = (measurables as Iterable<PointEntry>).map { ColorValue.box(it.offset) }
                for ((placeable, circleOffset) in placeables.zip(offsets)) {
                    val pointOnCircle = ColorValue.add(
                        center, ColorValue.scale(
                            (min(PackedSize.width(size), PackedSize.height(size)) - placeable.width) / 2f,
                            circleOffset.packedValue,
                        )
                    )
                    val halfWidth = placeable.width / 2f
                    val offset = ColorValue.subtract(
                        pointOnCircle,
                        (halfWidth.toRawBits().toLong() shl 32) or (halfWidth.toRawBits().toLong() and 4294967295L)
                    )
                    PlacementScope.place(scope, placeable, PathParser.toIntOffset(offset))
                }
            }

            else -> {
                val scope = target as PlacementScope
                val center =
                    ((PackedSize.width(size) / 2f).toRawBits().toLong() shl 32) or
                        ((PackedSize.height(size) / 2f).toRawBits().toLong() and 4294967295L)
                val offsets = (measurables as Iterable<PointEntry>).map { ColorValue.box(it.offset) }
                for ((placeable, circleOffset) in placeables.zip(offsets)) {
                    val pointOnCircle = ColorValue.add(
                        center, ColorValue.scale(
                            (min(PackedSize.width(size), PackedSize.height(size)) - placeable.width) / 2f,
                            circleOffset.packedValue,
                        )
                    )
                    val halfWidth = placeable.width / 2f
                    val offset = ColorValue.subtract(
                        pointOnCircle,
                        (halfWidth.toRawBits().toLong() shl 32) or (halfWidth.toRawBits().toLong() and 4294967295L)
                    )
                    PlacementScope.place(scope, placeable, PathParser.toIntOffset(offset))
                }
            }
        }
    }
}
