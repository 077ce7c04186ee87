/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.channel;

import java.util.List;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;

/** A channel in a list. */
public class ChannelInfoItem extends InfoItem {
    private final long subscriberCount;
    private final String description;

    public ChannelInfoItem(String name, String url, List<Image> thumbnails, long subscriberCount, String description) {
        super(name, url, thumbnails);
        this.subscriberCount = subscriberCount;
        this.description = description;
    }

    public long getSubscriberCount() {
        return subscriberCount;
    }

    public String getDescription() {
        return description;
    }
}
