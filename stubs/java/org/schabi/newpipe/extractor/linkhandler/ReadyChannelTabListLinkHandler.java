/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.linkhandler;

import java.util.List;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.StreamingService;

/** NewPipe ReadyChannelTabListLinkHandler: a channel tab that carries the builder of its extractor. */
public final class ReadyChannelTabListLinkHandler extends ListLinkHandler {
    /** Builds the extractor of a tab. */
    public interface ChannelTabExtractorBuilder {
        ListExtractor build(StreamingService service, ListLinkHandler linkHandler);
    }

    public final ChannelTabExtractorBuilder extractorBuilder;

    public ReadyChannelTabListLinkHandler(String url, String channelId, List<String> contentFilters,
            ChannelTabExtractorBuilder extractorBuilder) {
        super(url, url, channelId, contentFilters, "");
        this.extractorBuilder = extractorBuilder;
    }
}
