/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package wc;

import java.util.List;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;

/** NewPipe StreamInfoItem as the obfuscated code names it: x is the duration in seconds. */
public class f_2 extends InfoItem {
    public long x;

    protected f_2(String name, String url, List<Image> thumbnails, long duration) {
        super(name, url, thumbnails);
        this.x = duration;
    }
}
