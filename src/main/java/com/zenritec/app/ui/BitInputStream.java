/*
 * Range-decoder input over a byte stream: the constructor requires a zero lead byte and loads the
 * first four code bytes, and normalize shifts in one more byte whenever the range gets too narrow.
 */
package com.zenritec.app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitInputStream extends RangeDecoder {
    public final DataInputStream input;

    public BitInputStream(InputStream inputStream) throws IOException {
        this.input = new DataInputStream(inputStream);
        if (this.input.readUnsignedByte() != 0) {
            // Any nonzero first byte rejects the stream before code is read.
            throw new CorruptedInputException();
        }
        this.code = this.input.readInt();
        // -1 sets all 32 bits, the widest possible range.
        this.range = -1;
    }

    @Override
    public final void normalize() throws IOException {
        // refill one byte once the top byte of the range is exhausted
        if ((range & ~0xffffff) == 0) {
            this.code = (this.code << 8) | this.input.readUnsignedByte();
            this.range <<= 8;
        }
    }
}
