/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

/** A playable stream: its id, its URL (content) and its format. */
public abstract class Stream {
    private final String id;
    private final String content;
    private final MediaFormat format;

    protected Stream(String id, String content, MediaFormat format) {
        this.id = id;
        this.content = content;
        this.format = format;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public MediaFormat getFormat() {
        return format;
    }
}
