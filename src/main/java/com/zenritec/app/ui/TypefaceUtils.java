/*
 * Derives a typeface with font variation settings applied, reusing one Paint per thread as a
 * scratch object so no Paint is created on repeat calls from the same thread.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

public abstract class TypefaceUtils {
   public static final ThreadLocal paintHolder = new ThreadLocal();

   // Derives the typeface through a per-thread Paint carrying the variation settings.
   public static Typeface applyVariations(Typeface typeface, VariationSettings settings, Context context) {
      if (typeface == null) {
         return null;
      }
      // Empty axes return the input unchanged; settings itself must not be null.
      if (settings.axes.isEmpty()) {
         return typeface;
      }
      ThreadLocal holder = paintHolder;
      Paint paint = (Paint)holder.get();
      if (paint == null) {
         paint = new Paint();
         holder.set(paint);
      }

      // Clearing the settings first keeps values from the previous call on this thread's Paint out
      // of the result.
      paint.setFontVariationSettings((String)null);
      paint.setTypeface(typeface);
      paint.setFontVariationSettings(FontVariationHelper.buildVariationSettings(settings, context));
      return paint.getTypeface();
   }
}
