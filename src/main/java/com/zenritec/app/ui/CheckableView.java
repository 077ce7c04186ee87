/*
 * Checkable contract, typed by its own implementation, that adds an id getter and a hook for an
 * internal listener called when the checked state changes.
 */
package com.zenritec.app.ui;

import android.widget.Checkable;

@ApiMarker2
public interface CheckableView<T extends CheckableView<T>> extends Checkable {
   int getId();

   void setInternalOnCheckedChangeListener(OnCheckedChangeListener listener);

   public interface OnCheckedChangeListener<C> {
      void onCheckedChanged(Object view, boolean checked);
   }
}
