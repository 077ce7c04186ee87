/*
 * Interpolates float values within a keyframe. A custom interpolator wins if it is set and returns
 * a non-null value. Otherwise the keyframe's start and end values are cached as floats on the
 * keyframe and blended linearly by the fraction.
 */
package com.zenritec.app.ui;

import java.util.List;

public final class FloatKeyframeTrack extends KeyframeTrack {
   public FloatKeyframeTrack(List keyframes) {
      super(keyframes);
   }

   public final float interpolateValue(KeyframeEntry keyframe, float fraction) {
      Object startValue = keyframe.startValue;
      Object startObject = keyframe.startValue;
      // If either value is missing, this throws IllegalStateException, even when a custom
      // interpolator is set.
      if (startValue != null && keyframe.endValue != null) {
         TypedHolder callback = this.interpolator;
         if (callback != null) {
            Float value = (Float)callback.updateState(keyframe.startFrame, keyframe.endFrame, (Float)startObject, (Float)keyframe.endValue, fraction, this.getCurrentProgress(), this.progress);
            // A null result from the interpolator falls back to the linear path below instead of
            // failing.
            if (value != null) {
               return value;
            }
         }

         // -3987645.8F marks a cached value that has not been filled in yet
         if (keyframe.cachedStart == -3987645.8F) {
            // The cache is filled once per keyframe, so later calls skip the unboxing of
            // startValue.
            keyframe.cachedStart = (Float)startObject;
         }

         float start = keyframe.cachedStart;
         if (keyframe.cachedEnd == -3987645.8F) {
            keyframe.cachedEnd = (Float)keyframe.endValue;
         }

         return MathUtils.lerp(start, keyframe.cachedEnd, fraction);
      } else {
         throw new IllegalStateException("Missing values for keyframe.");
      }
   }

   @Override
   public final Object valueAt(KeyframeEntry keyframe, float fraction) {
      return this.interpolateValue(keyframe, fraction);
   }

   public final float getDefaultValue() {
      // Evaluates the current keyframe at the start progress.
      return this.interpolateValue(this.keyframes.getCurrentKeyframe(), this.getStartProgress());
   }
}
