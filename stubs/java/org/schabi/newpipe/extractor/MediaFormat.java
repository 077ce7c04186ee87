/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor;

/** The container of a stream, by its MIME type. */
public final class MediaFormat {
    private final String mimeType;

    public MediaFormat(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
