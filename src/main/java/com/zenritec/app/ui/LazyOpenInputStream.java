/*
 * An InputStream over a StreamDataSource that opens the source with the stored request only on the
 * first read. Every read overload ends in read(byte[], int, int), which checks that the stream is
 * not closed, opens the source once, then reads through it. close closes the source at most once.
 */
package com.zenritec.app.ui;


import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

public final class LazyOpenInputStream extends InputStream {

    public final StreamDataSource dataSource;
    public final RtpMediaSource request;
    public boolean opened = false;
    public boolean closed = false;
    public final byte[] singleByte = new byte[1];

    public LazyOpenInputStream(StreamDataSource dataSource, RtpMediaSource request) {
        this.dataSource = dataSource;
        this.request = request;
    }

    public void ensureOpened() throws SourceReadException, SourceOpenException, SourceRequestException, InterruptedIOException {
        // opened is set only after open returns, so a failed open is retried on the next read.
        if (!opened) {
            dataSource.open(request);
            opened = true;
        }
    }

    @Override
    public void close() {
        // close does not look at opened, so closing a stream that was never read still calls
        // dataSource.close.
        if (!closed) {
            dataSource.close();
            closed = true;
        }
    }

    @Override
    public int read() throws SourceReadException, SourceOpenException, SourceRequestException, InterruptedIOException {
        // Masking maps the signed byte to 0 through 255, so byte 0xFF reads as 255 rather than -1,
        // which means end of stream.
        return read(singleByte, 0, singleByte.length) == -1 ? -1 : singleByte[0] & 0xFF;
    }

    @Override
    public long transferTo(OutputStream stream) throws IOException {
        return super.transferTo(stream);
    }

    @Override
    public int read(byte[] buffer) throws SourceReadException, SourceOpenException, SourceRequestException, InterruptedIOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws SourceReadException, SourceOpenException, SourceRequestException, InterruptedIOException {
        ColorResources.checkState(!closed);
        ensureOpened();
        int bytesRead = dataSource.read(buffer, offset, readLength);
        return bytesRead == -1 ? -1 : bytesRead;
    }
}
