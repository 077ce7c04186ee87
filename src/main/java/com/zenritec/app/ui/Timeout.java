/*
 * Deadline measured against System.nanoTime that reports the nanoseconds left. The result is never
 * negative, and it is Long.MAX_VALUE when infinite.
 */
package com.zenritec.app.ui;

public final class Timeout implements Deadline {
   /**
    * DEFAULT is finite with a deadline just above Long.MIN_VALUE, so it normally reports 0
    * remaining.
    */
   public static final Timeout DEFAULT = new Timeout(-9223372036854775807L, false);
   public boolean infinite;
   public long deadlineNanos;

   public Timeout(long deadlineNanos, boolean infinite) {
      this.deadlineNanos = deadlineNanos;
      this.infinite = infinite;
   }

   @Override
   public long remainingNanos() {
      if (this.infinite) {
         return Long.MAX_VALUE;
      }
      long now = System.nanoTime();
      long diff = this.deadlineNanos - now;
      // The subtraction overflowed when deadline and now differ in sign and diff's sign differs
      // from the deadline's. In that case a negative deadline counts as passed and a positive one
      // as far off.
      if (((this.deadlineNanos ^ now) & (this.deadlineNanos ^ diff)) < 0L) {
         return this.deadlineNanos < 0L ? 0L : Long.MAX_VALUE;
      }
      return Math.max(0L, diff);
   }

   /**
    * This form leaves the deadline at 0 and infinite false.
    */
   public Timeout() {}
}
