/*
 * Keeps every byte read from a buffered source in memory, filling 512-byte blocks on demand as
 * reads move forward. Both read methods first call ensureLoaded, then find a byte by shifting
 * position right by 9 to get the block and masking it with 511 to get the offset. The public
 * position field is the only cursor.
 */
package com.zenritec.app.ui;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

// Keeps everything read from the source in memory as 512-byte blocks.
public final class CachedInputStream extends InputStream {

    private static final int BLOCK_SIZE = 512;
    private static final int BLOCK_SHIFT = 9;

    public final BufferedInputStream source;
    public final Vector blocks = new Vector();
    public long loadedBytes = 0;
    public boolean endReached = false;
    public long position = 0;

    public CachedInputStream(BufferedInputStream source) {
        this.source = source;
    }

    /**
     * Loads blocks up to and including the one that holds offset upTo. It returns upTo if that
     * offset is already loaded, otherwise the total now loaded, which is less than asked once the
     * source ends. Example: with nothing loaded and upTo 1000, the target block is 1, so blocks 0
     * and 1 are filled, 1024 bytes.
     */
    public final long ensureLoaded(long upTo) throws IOException {
        if (upTo < loadedBytes) return upTo;
        if (endReached) return loadedBytes;

        int targetBlock = (int) (upTo >>> BLOCK_SHIFT);
        // A block is only appended once it is full or the source has ended, so this starting index
        // always equals blocks.size().
        for (int block = (int) (loadedBytes >>> BLOCK_SHIFT); block <= targetBlock; block++) {
            byte[] buf = new byte[BLOCK_SIZE];
            blocks.addElement(buf);
            int filled = 0;
            while (filled < BLOCK_SIZE) {
                int n = source.read(buf, filled, BLOCK_SIZE - filled);
                if (n == -1) {
                    endReached = true;
                    return loadedBytes;
                }
                filled += n;
                loadedBytes += n;
            }
        }
        return loadedBytes;
    }

    @Override
    public void close() throws IOException {
        blocks.removeAllElements();
        source.close();
    }

    @Override
    public int read() throws IOException {
        long needed = position + 1;
        if (ensureLoaded(needed) < needed) return -1;
        int block = (int) (position >>> BLOCK_SHIFT);
        byte[] buf = (byte[]) blocks.elementAt(block);
        // Example: position 700 reads block 1 at offset 188, then position becomes 701.
        return buf[(int) (position++ & (BLOCK_SIZE - 1))] & 0xFF;
    }

    @Override
    public int read(byte[] out, int offset, int length) throws IOException {
        if (out == null) {
            throw new NullPointerException();
        }
        if (offset < 0 || length < 0 || offset + length > out.length) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) return 0;
        long needed = position + length;
        long loaded = ensureLoaded(needed);
        // Returns -1 only when no byte exists at position; a shorter tail still returns data.
        if (loaded <= position) return -1;

        byte[] buf = (byte[]) blocks.elementAt((int) (position >>> BLOCK_SHIFT));
        int want = length;
        // A copy never crosses a block boundary: at position 500 with length 100, only 12 bytes
        // come back, so callers must loop for more.
        int available = BLOCK_SIZE - (int) (position & (BLOCK_SIZE - 1));
        if (want > available) want = available;
        if (want > loaded - position) want = (int) (loaded - position);

        System.arraycopy(buf, (int) (position & (BLOCK_SIZE - 1)), out, offset, want);
        position += want;
        return want;
    }
}
