/*
 * Discards media sample data. Reads land in a scratch buffer that the next read overwrites, parsed
 * buffers are skipped, and format and metadata calls do nothing. readSample delegates to
 * readFromInput, and writeData hands off to a shared default helper.
 */
package com.zenritec.app.ui;

import java.io.EOFException;

/**
 * A no-op implementation of {@link SampleOutput}.
 */
public final class NullTrackOutput implements SampleOutput {

  /**
   * The buffer's size caps how much one read can pull from the input.
   */
  public final byte[] scratchBuffer = new byte[4096];

  // SampleOutput implementation.

  @Override
  public int readSample(DataReader input, int length, boolean allowEndOfInput) {
    // Returns the count read, or -1 when input ended and that was allowed.
    return readFromInput(input, length, allowEndOfInput);
  }

  @Override
  public void writeData(int length, ParsableBuffer data) {
    SampleOutputDefaults.forwardData(this, data, length);
  }

  @Override
  public void format(MediaFormat format) {}

  @Override
  public void consumeData(ParsableBuffer data, int size, int unused) {
    // Advancing the buffer's position by the size is all that consuming needs when the bytes are
    // thrown away.
    data.skipBytes(size);
  }

  @Override
  public void sampleMetadata(
      long timeUs,
      int flags,
      int size,
      int offset,
      CryptoInfo cryptoData) {}

  @Override
  public int readFromInput(DataReader input, int length, boolean allowEndOfInput) {
    try {
      // Asking for 10000 bytes reads at most 4096 and returns that count, so callers must loop to
      // skip more.
      int bytesRead = input.read(scratchBuffer, 0, Math.min(scratchBuffer.length, length));
      // End of input gives -1 only when the caller allows it; otherwise it is raised as
      // EOFException.
      if (bytesRead == -1) {
        if (allowEndOfInput) {
          return -1;
        } else {
          throw new EOFException();
        }
      }
      return bytesRead;
    } catch (Throwable thrown) {
      // The original throwable, checked or not, is rethrown as it is rather than wrapped.
      throw rethrowUnchecked(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to a type parameter lets a checked exception leave a method that declares none, and
    // the return type lets callers write throw.
    throw (T) thrown;
  }
}
