/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor;

/** A thumbnail of an item. */
public final class Image {
    private final String url;

    public Image(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
