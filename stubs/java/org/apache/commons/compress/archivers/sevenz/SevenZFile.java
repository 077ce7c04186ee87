/*
 * Stand-in for commons-compress's SevenZFile (7z reading), with the constructor the app calls (an older
 * release's; the pom's library closure holds no commons-compress). It can't read 7z archives: opening one
 * fails, so the app's extractor reports the extraction as failed and keeps the downloaded archive.
 */
package org.apache.commons.compress.archivers.sevenz;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

public class SevenZFile implements java.io.Closeable {
    public SevenZFile(SeekableByteChannel channel, String fileName, char[] password, boolean useDefaultName,
            int maxMemoryLimitInKb, boolean tryToRecover, boolean unused) throws IOException {
        throw new IOException("7z archives can't be read in this build (commons-compress is not available)");
    }

    public Entry getNextEntry() {
        return null;
    }

    public int read(byte[] buffer) {
        return -1;
    }

    @Override
    public void close() {}

    /** Stands for SevenZArchiveEntry. */
    public static class Entry {
        public boolean isDirectory() {
            return false;
        }

        public String getName() {
            return "";
        }
    }
}
