/*
 * Works in units where the primary child is a 1×1 square centred at the origin, then scales those
 * units to pixels. The measure method turns each other child's angle and size into a circle placed
 * just outside that square and merges the circles into bounds. It then picks a pixels-per-unit
 * factor that fits the constraints and measures every child at a fixed size. Placement is left to
 * PlacePrimaryAction and PlaceSecondaryAction.
 */
package com.zenritec.app.ui

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/** Places the child with layout id "primary" in the middle and the other children around it by their angle. */
class DialLayoutPolicy(
    val startAngle: Float,
    val scale: Float,
    val minGap: Float,
  ) : MeasurePolicy {
    override fun measure_3p2s80s(
      scope: LayoutDirectionHost,
      measurables: List<Measurable>,
      constraints: Long,
    ): MeasureResult {
      // first throws if no child has the id "primary". If several children have it, both lists
      // drop the extra ones, so they are never measured.
      val primaryMeasurable = measurables.first { LayoutUtils.layoutId(it) == "primary" }
      val linkMeasurables = measurables.filterNot { LayoutUtils.layoutId(it) == "primary" }

      // Keeps the same order as linkMeasurables, and linkLayouts relies on that order when it
      // pairs the two lists by index.
      val linkSpecs =
        linkMeasurables
          .asSequence()
          .map(MapperLambda(13))
          .map(MapperLambda(14))
          .map(DialParentDataMapper(startAngle))
          .toList()

      // Размеры по коэффициентам
      val linkSizeSpecs =
        linkSpecs.map { linkSpec ->
          val origin = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
          val size = scale * linkSpec.size
          // Converts degrees to radians and negates the result, so an angle of 90 gives the
          // direction (0, -1).
          val angle = (-(linkSpec.angle * PI.toFloat() / 180f)).toDouble()
          val dx = cos(angle).toFloat()
          val dy = sin(angle).toFloat()
          val radius = size / 2f
          // This is the distance from the origin: half the primary's unit side plus the link's
          // radius. A scaled size of 0.5 gives 0.75, so at angle 0 the circle's edge sits at x =
          // 0.5.
          val half = (1f + size) * 0.5f
          // Offsets are two floats packed into one Long: x in the high bits, y in the low bits
          val direction = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
          CommonFunctions.circleRect(radius, Offset.plus(origin, Offset.times(half, direction)))
        }

      // The list starts with the primary's unit square, so reduce never sees an empty list. Both
      // dimensions also stay at least 1, so the divisions below never divide by zero.
      val bounds =
        (listOf(FilterOption(-0.5f, -0.5f, 0.5f, 0.5f)) + linkSizeSpecs)
          .reduce { a, b ->
            FilterOption(
              min(a.left, b.left),
              min(a.top, b.top),
              max(a.right, b.right),
              max(a.bottom, b.bottom),
            )
          }

      val maxWidth = Constraints.maxWidth(constraints).toFloat()
      val maxHeight = Constraints.maxHeight(constraints).toFloat()
      val boundsWidth = bounds.right - bounds.left
      val boundsHeight = bounds.bottom - bounds.top

      // Pixels per unit is the largest factor that fits both limits, truncated and then capped by
      // minGap in pixels. Bounds of 2×1 in a 600×400 space give 300, or 200 if minGap rounds to
      // 200.
      val maxSize = min(min(maxWidth / boundsWidth, maxHeight / boundsHeight).toInt(), scope.roundToPx(minGap))

      val viewportWidth = boundsWidth * maxSize.toFloat()
      val viewportHeight = boundsHeight * maxSize.toFloat()

      val zero = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
      // Gives the origin's offset from the bounds centre, which is then scaled to pixels. Bounds
      // running from -0.5 to 1.0 in x give an offsetX of -0.25 × maxSize.
      val center = Offset.minus(zero, bounds.center())
      val relativeX = Float.fromBits((center shr 32).toInt()) / boundsWidth
      val relativeY = Float.fromBits((center and 0xffffffffL).toInt()) / boundsHeight
      val offsetX = viewportWidth * relativeX
      val offsetY = viewportHeight * relativeY
      val offset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)

      // Measured as a fixed maxSize square, so the primary fills exactly one unit.
      val primaryPlaceable =
        primaryMeasurable.measure(Constraints.Companion.fixed(maxSize, maxSize))
      val placePrimary = PlacePrimaryAction(offset, primaryPlaceable, 0)

      val sizePx = maxSize.toFloat() * scale

      // Each side is size × scale × maxSize, rounded, which matches the scaled size used for the
      // bounds.
      val linkLayouts =
        linkMeasurables.mapIndexed { i, m ->
          val w = (linkSpecs[i].size * sizePx).roundToInt()
          m.measure(Constraints.Companion.fixed(w, w))
        }
      val placeLinks = PlaceSecondaryAction(linkLayouts, linkSpecs, maxSize, sizePx, offset)

      return MeasureDefaults.layout(
        scope,
        viewportWidth.roundToInt(),
        viewportHeight.roundToInt(),
        PairLambda(26, placePrimary, placeLinks),
      )
    }

    /**
     * All four intrinsic queries go to MeasureDefaults together with this policy.
     */
    override fun maxIntrinsicWidth(
      scope: IntrinsicMeasureScope,
      measurables: List<Measurable>,
      height: Int,
    ): Int {
      return MeasureDefaults.maxIntrinsicWidth(this, scope, measurables, height)
    }

    override fun maxIntrinsicHeight(
      scope: IntrinsicMeasureScope,
      measurables: List<Measurable>,
      width: Int,
    ): Int {
      return MeasureDefaults.maxIntrinsicHeight(this, scope, measurables, width)
    }

    override fun minIntrinsicWidth(
      scope: IntrinsicMeasureScope,
      measurables: List<Measurable>,
      height: Int,
    ): Int {
      return MeasureDefaults.minIntrinsicWidth(this, scope, measurables, height)
    }

    override fun minIntrinsicHeight(
      scope: IntrinsicMeasureScope,
      measurables: List<Measurable>,
      width: Int,
    ): Int {
      return MeasureDefaults.minIntrinsicHeight(this, scope, measurables, width)
    }
  }
