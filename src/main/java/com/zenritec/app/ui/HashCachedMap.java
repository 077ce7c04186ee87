/*
 * Map that caches its hash code. The superclass computes it on first use, and every mutating
 * override here clears it.
 */
package com.zenritec.app.ui;

public final class HashCachedMap extends ArrayMapBase {

   public int cachedHashCode;

   @Override
   public final void clear() {
      // Resetting before delegating makes the next hashCode recompute from the new contents.
      this.cachedHashCode = 0;
      super.clear();
   }

   @Override
   public final void putAll(CompactArrayMap arrayMap) {
      this.cachedHashCode = 0;
      super.putAll(arrayMap);
   }

   @Override
   public final int hashCode() {
      // Zero means nothing is cached. If the real hash is zero, it is recomputed on every call.
      if (this.cachedHashCode == 0) {
         this.cachedHashCode = super.hashCode();
      }

      return this.cachedHashCode;
   }

   @Override
   public final Object removeAt(int index) {
      this.cachedHashCode = 0;
      return super.removeAt(index);
   }

   @Override
   public final Object setValueAt(int index, Object value) {
      this.cachedHashCode = 0;
      return super.setValueAt(index, value);
   }

   @Override
   public final Object put(Object key, Object value) {
      this.cachedHashCode = 0;
      return super.put(key, value);
   }
}
