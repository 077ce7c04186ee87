package com.zenritec.app.ui;

/**
 * An infinite timeout reports Long.MAX_VALUE; otherwise the remaining time is clamped to 0 once
 * the deadline passes.
 */
public final class Timeout implements Deadline {
   public static final Timeout DEFAULT = new Timeout(-9223372036854775807L, false);
   public boolean infinite;
   public long deadlineNanos;

   public Timeout(long deadlineNanos, boolean infinite) {
      this.deadlineNanos = deadlineNanos;
      this.infinite = infinite;
   }

   @Override
   public long remainingNanos() {
      return this.infinite?Long.MAX_VALUE:Math.max(0L, this.deadlineNanos - System.nanoTime());
   }

   public Timeout() {}
}
