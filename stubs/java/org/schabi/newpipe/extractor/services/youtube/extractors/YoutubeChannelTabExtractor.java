/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

/** The videos of a channel tab (the handler's id is the channel id). */
public final class YoutubeChannelTabExtractor extends ListExtractor {
    private final ListLinkHandler tab;

    public YoutubeChannelTabExtractor(StreamingService service, ListLinkHandler tab) {
        super(service);
        this.tab = tab;
    }

    @Override
    protected String path() {
        return "channel/" + tab.getId() + "/videos";
    }
}
