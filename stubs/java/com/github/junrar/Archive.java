/*
 * Stand-in for junrar's com.github.junrar.Archive (RAR reading), which no registry here serves. It can't
 * read RAR archives: opening one fails, so the app's extractor reports the extraction as failed and keeps
 * the downloaded archive. Only the members the app calls.
 */
package com.github.junrar;

import com.github.junrar.rarfile.FileHeader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class Archive implements java.io.Closeable {
    public Archive(InputStream in) throws IOException {
        throw new IOException("RAR archives can't be read in this build (junrar is not available)");
    }

    public List<FileHeader> getHeaders() {
        return Collections.emptyList();
    }

    public void extractFile(FileHeader header, OutputStream out) throws IOException {
        throw new IOException("RAR archives can't be read in this build");
    }

    @Override
    public void close() {}
}
