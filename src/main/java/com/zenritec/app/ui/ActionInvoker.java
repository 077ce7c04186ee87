/*
 * Composable callback that takes a composition handle and a change mask and renders one of two
 * sections for the held view model. Kind 0 renders ThemeColors; any other kind renders
 * HomeSections.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
   public final int kind;
   public final HomeViewModel2 model;

   public ActionInvoker(HomeViewModel2 model, int ignored, int kind) {
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int kind = this.kind;
      CompositionHandle handle = (CompositionHandle) composer;
      ((Integer) changed).getClass();
      switch (kind) {
         case 0: {
            // Both branches ignore the incoming mask and pass BitmaskUtil.updateChangedFlags(1)
            // instead. The incoming value is only cast to Integer, so a null or non-Integer
            // argument fails before anything is rendered.
            int flags = BitmaskUtil.updateChangedFlags(1);
            ThemeColors.render(this.model, handle, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = BitmaskUtil.updateChangedFlags(1);
            HomeSections.render(this.model, handle, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
