/*
 * The i-th non-overlay child is paired with the i-th rectangle from boundsProvider. The overlay
 * children are passed with overlayContent to OverlayMeasure.measureAll. Both results feed a layout
 * sized to the incoming maximum width and height. boundsProvider is invoked on every measure pass,
 * and the intrinsic queries all defer to FloatUtils helpers.
 */
package com.zenritec.app.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Splits the children by their parent data: regular children are measured at the bounds from
 * {@code boundsProvider}, overlay children are measured with {@code overlayContent}.
 */
public final class TwoGroupMeasurePolicy implements LayoutMeasurePolicy {
   public final Function0 overlayContent;
   public final Function0 boundsProvider;

   public TwoGroupMeasurePolicy(Function0 overlayContent, Function0 boundsProvider) {
      this.overlayContent = overlayContent;
      this.boundsProvider = boundsProvider;
   }

   @Override
   public final int maxIntrinsicHeight(IntrinsicScope scope, List list, int size) {
      return FloatUtils.intrinsicMaxHeight(this, scope, list, size);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicScope scope, List list, int size) {
      return FloatUtils.intrinsicMaxWidth(this, scope, list, size);
   }

   @Override
   public final MeasuredLayout measure_3p2s80s(MeasuringScope scope, List list, long constraints) {
      // The first pass keeps non-overlay children in their original order, and that index is what
      // ties each child to its rectangle.
      ArrayList boundChildren = new ArrayList<>(list.size());
      int size = list.size();
      for (int i = 0; i < size; i++) {
         Object child = list.get(i);
         if (!(((MeasurableChild) child).parentData() instanceof OverlayParentData)) {
            boundChildren.add(child);
         }
      }

      // A null list skips placement, and null is then passed on instead of a list of placements.
      List bounds = (List) this.boundsProvider.invoke();
      ArrayList placed;
      if (bounds != null) {
         placed = new ArrayList<>(bounds.size());
         int boundsSize = bounds.size();
         for (int i = 0; i < boundsSize; i++) {
            // The bounds list must not be longer than the non-overlay children, or get(i) throws.
            // A null rectangle leaves its child unmeasured and unplaced, but index alignment
            // holds.
            FloatRect rect = (FloatRect) bounds.get(i);
            Pair pair;
            if (rect != null) {
               // Example: left 10.6, top 4.2, right 50.3 and bottom 24.9 give a maximum width of
               // floor(39.7)=39, a maximum height of floor(20.7)=20, and an offset of (11, 4).
               // Masking the top keeps a negative value from overwriting the x half.
               float top = rect.top;
               float left = rect.left;
               // Measure the child to the rect's size and pack its rounded top-left corner into one long
               pair = new Pair<>(((MeasurableChild) boundChildren.get(i))
                       .measureWith(ConstraintsUtil.create(0, (int) (float) Math.floor(rect.right - left), 0, (int) (float) Math.floor(rect.bottom - top), 5)),
                       PackedOffset.of((long) Math.round(left) << 32 | Math.round(top) & 0xffffffffL));
            } else {
               pair = null;
            }
            if (pair != null) {
               placed.add(pair);
            }
         }
      } else {
         placed = null;
      }

      // The second pass collects overlay children in order, and these consume no rectangle.
      ArrayList overlayChildren = new ArrayList<>(list.size());
      int overlaySize = list.size();
      for (int i = 0; i < overlaySize; i++) {
         Object child = list.get(i);
         if (((MeasurableChild) child).parentData() instanceof OverlayParentData) {
            overlayChildren.add(child);
         }
      }

      ArrayList overlays = OverlayMeasure.measureAll(overlayChildren, this.overlayContent);
      // The size comes from the constraints alone, not from any measured child.
      return FloatUtils.layout(scope, ConstraintValues.maxWidth(constraints), ConstraintValues.maxHeight(constraints),
              new InsertTagsTask(5, placed, overlays));
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicScope scope, List list, int size) {
      return FloatUtils.intrinsicMinHeight(this, scope, list, size);
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicScope scope, List list, int size) {
      return FloatUtils.intrinsicMinWidth(this, scope, list, size);
   }
}
