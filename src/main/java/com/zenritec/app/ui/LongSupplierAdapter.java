/*
 * Adapts a TimeSource to LongSupplier: every getValue call reads clock.now with the useRealtime
 * flag fixed at construction.
 */
package com.zenritec.app.ui;

public final class LongSupplierAdapter implements LongSupplier {
  public final TimeSource clock;
  public final boolean useRealtime;

  public LongSupplierAdapter(TimeSource clock, boolean useRealtime) {
    this.clock = clock;
    this.useRealtime = useRealtime;
  }

  @Override
  public final long getValue() {
    return clock.now(useRealtime);
  }
}
