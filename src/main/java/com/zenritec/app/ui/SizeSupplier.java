/*
 * Supplies the owner's current width or height as a float, read fresh on each call.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function0;

public final class SizeSupplier implements Function0 {
   /**
    * Zero selects width; any other value selects height.
    */
   public final int mode;
   public final SizeOwner owner;

   public SizeSupplier(SizeOwner sizeOwner, int i) {
      this.mode = i;
      this.owner = sizeOwner;
   }

   @Override
   public final Object invoke() {
      int size;
      if (this.mode != 0) {
         size = this.owner.metrics.height.get();
      } else {
         size = this.owner.metrics.width.get();
      }

      return (float) size;
   }
}
