/*
 * An immutable path command that holds four relative float offsets. Its equals, hashCode and
 * toString are all value-based over those four fields.
 */
package com.zenritec.app.ui;

public final class RelativeReflectiveCurveTo extends PathCommand {
   public final float dx1;
   public final float dy1;
   public final float dx2;
   public final float dy2;

   public RelativeReflectiveCurveTo(float dx1, float dy1, float dx2, float dy2) {
      super(true, false, 2, null);
      this.dx1 = dx1;
      this.dy1 = dy1;
      this.dx2 = dx2;
      this.dy2 = dy2;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelativeReflectiveCurveTo)) {
         return false;
      } else {
         RelativeReflectiveCurveTo curve = (RelativeReflectiveCurveTo)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
         // which matches the bit-based hashing below.
         if (Float.compare(this.dx1, curve.dx1) != 0) {
            return false;
         } else if (Float.compare(this.dy1, curve.dy1) != 0) {
            return false;
         } else if (Float.compare(this.dx2, curve.dx2) != 0) {
            return false;
         } else {
            return Float.compare(this.dy2, curve.dy2) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // dx1's bits times 31 are folded with dy1 and then dx2 through FloatUtils.hashFloat, and
      // dy2's raw bits are added last.
      int hash = FloatUtils.hashFloat(FloatUtils.hashFloat(Float.floatToIntBits(this.dx1) * 31, this.dy1, 31), this.dx2, 31);
      return Float.floatToIntBits(this.dy2) + hash;
   }

   @Override
   public final String toString() {
      return HashUtils.closeWith(new StringBuilder("RelativeReflectiveCurveTo(dx1=").append(this.dx1).append(", dy1=").append(this.dy1)
            .append(", dx2=").append(this.dx2).append(", dy2="), this.dy2, ')');
   }
}
