/*
 * A selection layout over a single chunk that records whether it belongs to the start handle,
 * along with that handle's selection and the chunk info. Whether the selection is crossed is not
 * stored; it is derived on demand from the info's primary and secondary offsets.
 */
package com.zenritec.app.ui;

public final class SingleSelectionLayout implements SelectionLayout {
   public final boolean isStartHandle;
   public final TextSelection handle;
   public final CharChunk info;

   static {
      new SelectionLayoutCompanion(null);
   }

   public SingleSelectionLayout(boolean isStartHandle, TextSelection handle, CharChunk info) {
      this.isStartHandle = isStartHandle;
      this.handle = handle;
      this.info = info;
   }

   /**
    * Example: primary 2 and secondary 5 give NOT_CROSSED, 5 and 2 give CROSSED, and equal offsets
    * give COLLAPSED.
    */
   public final CrossState crossState() {
      CharChunk chunk = this.info;
      int start = chunk.primary;
      int end = chunk.secondary;
      if (start < end) {
         return CrossState.NOT_CROSSED;
      }
      if (start > end) {
         return CrossState.CROSSED;
      }
      return CrossState.COLLAPSED;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SingleSelectionLayout(isStartHandle=");
      builder.append(this.isStartHandle);
      builder.append(", crossed=");
      builder.append(this.crossState());
      builder.append(", info=\n\t");
      builder.append(this.info);
      builder.append(')');
      return builder.toString();
   }
}
