/*
 * Final subclass whose only constructor hands another CopyWrapper to the BaseWrapper constructor.
 */
package com.zenritec.app.ui;

public final class CopyWrapper extends BaseWrapper {

   public CopyWrapper(CopyWrapper other) {
      super(other);
   }
}
