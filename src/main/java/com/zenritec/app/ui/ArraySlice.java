/*
 * Read-only view of a range inside a byte array. Index, size and copy operations are all relative
 * to the start of the range.
 */
package com.zenritec.app.ui;

public final class ArraySlice extends LiteralBytes {

   public final int offset;
   public final int  length;


   public ArraySlice(byte[] bytes, int offset, int length) {
      super(bytes);
      // Checks that offset through offset plus length lies inside the array before storing the
      // range. For example, offset 4 and length 3 need an array of at least 7 bytes.
      ImmutableBytes.checkRange(offset, offset + length, bytes.length);
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final byte byteAt(int index) {
      int length = this.length;
      // negative when index < 0 or index >= length
      if ((length - (index + 1) | index) < 0) {
         // Chooses the message: a negative index reports only the index, otherwise both index and
         // length are reported. For example, index 5 with length 5 gives the second message.
         if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(TextJoiner.prefixed(index, "Index < 0: "));
         }
         throw new ArrayIndexOutOfBoundsException(TextFormat.describePair("Index > length: ", index, length, ", "));
      }
      return this.bytes[this.offset + index];
   }

   @Override
   public final void copyPrefixTo(int count, byte[] target) {
      // Copies the first count bytes of the range to the start of target. Only the array bounds
      // limit count here, so callers keep it within size().
      System.arraycopy(this.bytes, this.offset, target, 0, count);
   }

   @Override
   public final byte internalByteAt(int index) {
      // Skips the range check that byteAt performs, so index must already lie in 0 to size() minus
      // 1.
      return this.bytes[this.offset + index];
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final int getOffsetIntoBytes() {
      return this.offset;
   }
}
