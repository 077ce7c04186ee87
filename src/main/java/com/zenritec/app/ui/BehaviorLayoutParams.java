/*
 * Layout parameters that add one mutable behavior slot to margin-based params, while each
 * constructor only forwards its arguments to the superclass.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class BehaviorLayoutParams extends MarginLayoutParamsBase {
   /**
    * No constructor sets this, so it starts null until a caller assigns it directly.
    */
   public LayoutBehavior behavior;

   public BehaviorLayoutParams(int width, int height) {
      super(width, height);
   }

   public BehaviorLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public BehaviorLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
   }

   public BehaviorLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }
}
