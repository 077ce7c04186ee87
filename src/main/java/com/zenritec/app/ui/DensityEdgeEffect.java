/*
 * An Android EdgeEffect that stores the screen density read once at construction. It also keeps an
 * accumulatedPull value. Each pull, absorb and release override sets that value back to zero and
 * then passes the event unchanged to the platform implementation.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.widget.EdgeEffect;

public final class DensityEdgeEffect extends EdgeEffect {
   /**
    * All four overrides below set this to zero, and no code in this class adds to it.
    */
   public float accumulatedPull;
   public final float density;

   public DensityEdgeEffect(Context context) {
      super(context);
      ScreenDensity screenDensity = FlowUtils.densityOf(context);
      this.density = screenDensity.density * 1;
   }

   @Override
   public final void onAbsorb(int velocity) {
      this.accumulatedPull = 0.0F;
      super.onAbsorb(velocity);
   }

   @Override
   public final void onPull(float deltaDistance, float displacement) {
      this.accumulatedPull = 0.0F;
      super.onPull(deltaDistance, displacement);
   }

   @Override
   public final void onRelease() {
      this.accumulatedPull = 0.0F;
      super.onRelease();
   }

   @Override
   public final void onPull(float deltaDistance) {
      this.accumulatedPull = 0.0F;
      super.onPull(deltaDistance);
   }
}
