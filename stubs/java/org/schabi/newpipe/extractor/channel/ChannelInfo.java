/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.channel;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

/** NewPipe ChannelInfo: getInfo(service, url) loads it, with its tabs. */
public final class ChannelInfo {
    public final String name;
    public final String url;
    public final long subscriberCount;
    public final String description;
    public final List<ListLinkHandler> tabs;

    private ChannelInfo(String name, String url, long subscriberCount, String description, List<ListLinkHandler> tabs) {
        this.name = name;
        this.url = url;
        this.subscriberCount = subscriberCount;
        this.description = description;
        this.tabs = tabs;
    }

    public static ChannelInfo getInfo(StreamingService service, String url) throws IOException {
        String id = StreamingService.idOf(url);
        JsonObject o = service.fetch("channel/" + id).getAsJsonObject();
        // NewPipe's getInfo takes the tabs from the channel extractor and can also throw
        // ExtractionException; this stub builds only one videos tab with an empty sort filter.
        ListLinkHandler videos = new ListLinkHandler(url + "/videos", url + "/videos", id, Collections.singletonList("videos"), "");
        return new ChannelInfo(o.get("name").getAsString(), url, o.get("subscriberCount").getAsLong(),
                o.get("description").getAsString(), Collections.singletonList(videos));
    }
}
