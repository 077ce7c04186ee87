/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

/** Fetches what the extractor asks for; the app gives its own implementation (DownloaderImpl). */
public abstract class Downloader {
    public abstract Response execute(Request request) throws IOException;

    public Response get(String url) throws IOException {
        return execute(new Request("GET", url));
    }
}
