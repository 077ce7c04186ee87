/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor;

import java.util.List;

/** An item of a search, kiosk or channel page. */
public abstract class InfoItem {
    private final String name;
    private final String url;
    private final List<Image> thumbnails;

    protected InfoItem(String name, String url, List<Image> thumbnails) {
        this.name = name;
        this.url = url;
        this.thumbnails = thumbnails;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<Image> getThumbnails() {
        return thumbnails;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + name + ", " + url + "]";
    }
}
