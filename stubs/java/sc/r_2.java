/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package sc;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

/** YouTube ChannelTabExtractor: the videos of a channel tab (the handler's id is the channel id). */
public final class r_2 extends ListExtractor {
    private final ListLinkHandler tab;

    public r_2(StreamingService service, ListLinkHandler tab, int unused) {
        super(service);
        this.tab = tab;
    }

    @Override
    protected String path() {
        return "channel/" + tab.getId() + "/videos";
    }
}
