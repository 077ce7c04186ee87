/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package Tb;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

/** NewPipe ChannelInfo: b(service, url) loads it; z is its tabs. */
public final class a_2 {
    public final String name;
    public final String url;
    public final long subscriberCount;
    public final String description;
    public final List<ListLinkHandler> z;

    private a_2(String name, String url, long subscriberCount, String description, List<ListLinkHandler> tabs) {
        this.name = name;
        this.url = url;
        this.subscriberCount = subscriberCount;
        this.description = description;
        this.z = tabs;
    }

    public static a_2 b(StreamingService service, String url) throws IOException {
        String id = StreamingService.idOf(url);
        JsonObject o = service.fetch("channel/" + id).getAsJsonObject();
        ListLinkHandler videos = new ListLinkHandler(url + "/videos", url + "/videos", id, Collections.singletonList("videos"), "");
        return new a_2(o.get("name").getAsString(), url, o.get("subscriberCount").getAsLong(),
                o.get("description").getAsString(), Collections.singletonList(videos));
    }
}
