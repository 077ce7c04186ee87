/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.playlist;

import java.util.List;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;

/** A playlist in a list (the local service serves none; kept for the app's type checks). */
public class PlaylistInfoItem extends InfoItem {
    private final String uploaderName;

    public PlaylistInfoItem(String name, String url, List<Image> thumbnails, String uploaderName) {
        super(name, url, thumbnails);
        this.uploaderName = uploaderName;
    }

    public String getUploaderName() {
        return uploaderName;
    }
}
