/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of the local video service (search results, the trending kiosk, a channel tab). fetchPage() fetches
 * the first page, getInitialPage() returns it, getPage(page) fetches a further page.
 */
public abstract class ListExtractor {
    /** One page of items and the token of the next page (null on the last page). */
    public static final class InfoItemsPage {
        private final List<InfoItem> itemsList;
        private final Page nextPage;

        public InfoItemsPage(List<InfoItem> items, Page nextPage) {
            this.itemsList = items;
            this.nextPage = nextPage;
        }

        public List<InfoItem> getItems() {
            return itemsList;
        }

        public Page getNextPage() {
            return nextPage;
        }
    }

    protected final StreamingService service;
    private InfoItemsPage initial;

    protected ListExtractor(StreamingService service) {
        this.service = service;
    }

    /** The service path and query of a page, without the page number. */
    protected abstract String path();

    public void fetchPage() throws IOException {
        initial = getPage(new Page(0));
    }

    public InfoItemsPage getInitialPage() throws IOException {
        if (initial == null) fetchPage();
        return initial;
    }

    public InfoItemsPage getPage(Page page) throws IOException {
        String p = path();
        JsonObject json = service.fetch(p + (p.contains("?") ? "&" : "?") + "page=" + page.number).getAsJsonObject();
        List<InfoItem> items = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("items")) items.add(StreamingService.item(e.getAsJsonObject()));
        JsonElement next = json.get("nextPage");
        return new InfoItemsPage(items, next == null || next.isJsonNull() ? null : new Page(next.getAsInt()));
    }
}
