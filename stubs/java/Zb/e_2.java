/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package Zb;

import java.util.List;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.StreamingService;

/** NewPipe ReadyChannelTabListLinkHandler: a channel tab that carries the builder (t) of its extractor. */
public final class e_2 extends b_2 {
    /** Builds the extractor of a tab. */
    public interface Builder {
        ListExtractor f(StreamingService service, b_2 linkHandler);
    }

    public final Builder t;

    public e_2(String url, String channelId, List<String> contentFilters, Builder builder) {
        super(url, url, channelId, contentFilters, "");
        this.t = builder;
    }
}
