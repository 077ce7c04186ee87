/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of the local video service (search results, the trending kiosk, a channel tab). b() fetches the
 * first page (NewPipe fetchPage), B() returns it (getInitialPage), H(page) fetches a further page (getPage).
 */
public abstract class ListExtractor {
    /** One page of items and the token of the next page (null on the last page). */
    public static final class InfoItemsPage {
        public final List<InfoItem> a;
        public final Page b;

        public InfoItemsPage(List<InfoItem> items, Page nextPage) {
            this.a = items;
            this.b = nextPage;
        }
    }

    protected final StreamingService service;
    private InfoItemsPage initial;

    protected ListExtractor(StreamingService service) {
        this.service = service;
    }

    /** The service path and query of a page, without the page number. */
    protected abstract String path();

    public void b() throws IOException {
        initial = H(new Page(0));
    }

    public InfoItemsPage B() throws IOException {
        if (initial == null) b();
        return initial;
    }

    public InfoItemsPage H(Page page) throws IOException {
        String p = path();
        JsonObject json = service.fetch(p + (p.contains("?") ? "&" : "?") + "page=" + page.number).getAsJsonObject();
        List<InfoItem> items = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("items")) items.add(StreamingService.item(e.getAsJsonObject()));
        JsonElement next = json.get("nextPage");
        return new InfoItemsPage(items, next == null || next.isJsonNull() ? null : new Page(next.getAsInt()));
    }
}
