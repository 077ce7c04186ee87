/*
 * Click listener for a download row that calls one of the adapter's cancel, resume or remove
 * handlers with its item. Kinds 0, 1 and 2 map to cancel, resume and remove. Any other kind,
 * including 3 from the two-argument constructor, picks the handler from the item's status ordinal.
 */
package com.zenritec.app.ui;

import android.view.View;

public final class ItemClickListener4 implements View.OnClickListener {

   public final int kind;
   public final DownloadItem item;
   public final DownloadAdapter handlers;

   public ItemClickListener4(DownloadAdapter handlers, DownloadItem item, int kind) {
      this.kind = kind;
      this.handlers = handlers;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            this.handlers.onCancel.invoke(this.item);
            break;
         case 1:
            this.handlers.onResume.invoke(this.item);
            break;
         case 2:
            this.handlers.onRemove.invoke(this.item);
            break;
         default:
            // Ordinals 0, 1 and 4 cancel, 2 removes, 3 and 5 resume, and any other ordinal does
            // nothing. For example, an item whose status ordinal is 2 triggers onRemove.
            int ordinal = this.item.status.ordinal();
            DownloadItem item = this.item;
            DownloadAdapter handlers = this.handlers;
            switch (ordinal) {
               case 0:
               case 1:
               case 4:
                  handlers.onCancel.invoke(item);
                  return;
               case 2:
                  handlers.onRemove.invoke(item);
                  return;
               case 3:
                  handlers.onResume.invoke(item);
                  return;
               default:
                  return;
               case 5:
                  handlers.onResume.invoke(item);
                  return;
            }
      }
   }

   /**
    * This form always uses kind 3, which takes the status-driven branch.
    */
   public ItemClickListener4(DownloadItem item, DownloadAdapter handlers) {
      this.kind = 3;
      this.item = item;
      this.handlers = handlers;
   }
}
