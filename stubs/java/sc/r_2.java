/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package sc;

import Zb.b_2;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.StreamingService;

/** YouTube ChannelTabExtractor: the videos of a channel tab (the handler's id is the channel id). */
public final class r_2 extends ListExtractor {
    private final b_2 tab;

    public r_2(StreamingService service, b_2 tab, int unused) {
        super(service);
        this.tab = tab;
    }

    @Override
    protected String path() {
        return "channel/" + tab.q + "/videos";
    }
}
