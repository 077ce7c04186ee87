/*
 * Callback interface with one method that receives a single boolean value.
 */
package com.zenritec.app.ui;

@InterfaceMarker
public interface BooleanCallback2 {

  void onChanged(boolean changed);
}
