/*
 * Pairs a byte payload with a timestamp and orders instances by timestamp alone.
 */
package com.zenritec.app.ui;

public final class TimestampedBytes implements Comparable {
   public final long timestamp;
   public final byte[] payload;

   public TimestampedBytes(long timestamp, byte[] payload) {
      super();
      this.timestamp = timestamp;
      this.payload = payload;
   }

   @Override
   public final int compareTo(Object other) {
      TimestampedBytes that = (TimestampedBytes)other;
      // Equal timestamps compare as 0 whatever the payloads hold, and comparing with any other
      // type throws ClassCastException.
      return Long.compare(this.timestamp, that.timestamp);
   }
}
