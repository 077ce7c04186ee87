/*
 * Immutable value pairing a display density with a font scale and converting between pixel, dp and
 * sp values. Some conversions are done inline by dividing or multiplying by the density, and the
 * rest pass this instance to static helpers.
 */
package com.zenritec.app.ui;

public final class DensityImpl implements Density {
   public final float density;
   public final float fontScale;

   public DensityImpl(float density, float fontScale) {
      this.density = density;
      this.fontScale = fontScale;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DensityImpl)) {
         return false;
      } else {
         DensityImpl that = (DensityImpl)other;
         // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which keeps equals
         // consistent with the floatToIntBits values that hashCode uses.
         if (Float.compare(this.density, that.density) != 0) {
            return false;
         } else {
            return Float.compare(this.fontScale, that.fontScale) == 0;
         }
      }
   }

   @Override
   public final float getDensity() {
      return this.density;
   }

   @Override
   public final int hashCode() {
      // Uses the same bit patterns that equals compares, so equal instances always have equal
      // hashes.
      return Float.floatToIntBits(this.density) * 31 + Float.floatToIntBits(this.fontScale);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("DensityImpl(density=");
      builder.append(this.density);
      builder.append(", fontScale=");
      return StringBuilderHelper.appendAndFinish(builder, this.fontScale, ')');
   }

   @Override
   public final float v0(long packed) {
      return DensityDefaults.toPx(packed, this);
   }

   @Override
   public final long v1(long packed) {
      return DensityDefaults.toDpSize(packed, this);
   }

   @Override
   public final long I(float value) {
      return FontScalingDefaults.toSp(this, value);
   }

   @Override
   public final long J(long packed) {
      return DensityDefaults.toSize(packed, this);
   }

   @Override
   public final float Y0(int value) {
      // Divides by the density, so 300 at density 2.0 gives 150.0; Z0 does the same for a float
      // value.
      float result = value / this.getDensity();
      DpUnit.Companion companion = DpUnit.Companion;
      return result;
   }

   @Override
   public final float Z0(float value) {
      float result = value / this.getDensity();
      DpUnit.Companion companion = DpUnit.Companion;
      return result;
   }

   @Override
   public final int l1(long packed) {
      // Math.round rounds halves upward, so a v0 result of 2.5 becomes 3.
      return Math.round(this.v0(packed));
   }

   @Override
   public final float P(long packed) {
      return FontScalingDefaults.toDp(this, packed);
   }

   @Override
   public final float e1(float value) {
      // Reverses Z0 by multiplying, so 150 at density 2.0 gives 300.
      return this.getDensity() * value;
   }

   @Override
   public final float b1() {
      return this.fontScale;
   }

   @Override
   public final long a0(float value) {
      return this.I(this.Z0(value));
   }

   @Override
   public final int p0(float value) {
      return DensityDefaults.roundToPx(value, this);
   }
}
