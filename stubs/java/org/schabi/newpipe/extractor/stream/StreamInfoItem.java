/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.stream;

import java.util.List;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;

/** A video in a list. */
public class StreamInfoItem extends InfoItem {
    private final long duration;
    private final String uploaderName;
    private final String uploaderUrl;
    private final long viewCount;
    private final String textualUploadDate;

    /**
     * NewPipe's constructor takes the service id, url, name and stream type and sets the rest
     * through setters, while this one takes every value at once and keeps no stream type.
     */
    public StreamInfoItem(String name, String url, List<Image> thumbnails, long duration, String uploaderName,
            String uploaderUrl, long viewCount, String textualUploadDate) {
        super(name, url, thumbnails);
        this.duration = duration;
        this.uploaderName = uploaderName;
        this.uploaderUrl = uploaderUrl;
        this.viewCount = viewCount;
        this.textualUploadDate = textualUploadDate;
    }

    public long getDuration() {
        return duration;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public String getUploaderUrl() {
        return uploaderUrl;
    }

    public long getViewCount() {
        return viewCount;
    }

    public String getTextualUploadDate() {
        return textualUploadDate;
    }
}
