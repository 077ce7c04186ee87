/*
 * Menu presenter callback that sends menu closing to the owner's close check and reports menu
 * opening to the window's callback.
 */
package com.zenritec.app.ui;

import android.view.Window;

public final class WindowMenuCallback implements androidx.appcompat.view.menu.j.a {

   public final MenuHostDelegate owner;


   public WindowMenuCallback(MenuHostDelegate owner) {
      this.owner = owner;
   }

   @Override
   public final void c(MenuHolder menuBuilder, boolean closing) {
      owner.checkCloseActionMenu(menuBuilder);
   }

   @Override
   public final boolean d(MenuHolder menuBuilder) {
      Window.Callback cb = this.owner.window.getCallback();
      // A window without a callback skips the notification, but d still returns true.
      if (cb != null) {
         // 108: support action bar feature id
         cb.onMenuOpened(108, menuBuilder);
      }
      return true;
   }
}
