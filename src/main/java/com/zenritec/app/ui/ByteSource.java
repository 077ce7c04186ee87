/*
 * Abstract byte reader: subclasses report whether data remains and how much is available, and read
 * single bytes or ranges into a buffer.
 */
package com.zenritec.app.ui;

import java.io.IOException;

public abstract class ByteSource {

    public ByteSource(ByteSourceToken token) {}

    public abstract boolean hasMoreData();

    public abstract int available();
    public abstract int readByte() throws IOException;
    public abstract int readBytes(byte[] buffer, int offset, int length)
            throws IOException;
}
