/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.playlist;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.StreamingService;

/** A playlist with its videos (getInfo loads it). */
public final class PlaylistInfo {
    private final String name;
    private final String uploaderName;
    private final String description;
    private final List<Image> thumbnails;
    private final List<InfoItem> relatedItems;

    private PlaylistInfo(String name, String uploaderName, String description, List<Image> thumbnails, List<InfoItem> items) {
        this.name = name;
        this.uploaderName = uploaderName;
        this.description = description;
        this.thumbnails = thumbnails;
        this.relatedItems = items;
    }

    public static PlaylistInfo getInfo(StreamingService service, String url) throws IOException {
        JsonObject o = service.fetch("playlist/" + StreamingService.idOf(url)).getAsJsonObject();
        List<InfoItem> items = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("items")) items.add(StreamingService.item(e.getAsJsonObject()));
        return new PlaylistInfo(StreamingService.str(o, "name"), StreamingService.str(o, "uploaderName"),
                StreamingService.str(o, "description"), StreamingService.thumbs(o), items);
    }

    public String getName() { return name; }
    public String getUploaderName() { return uploaderName; }
    public String getDescription() { return description; }
    public List<Image> getThumbnails() { return thumbnails; }
    /**
     * Here the count is the number of items loaded, whereas NewPipe's getStreamCount is the total
     * the service reports, which can exceed the first page of related items.
     */
    public long getStreamCount() { return relatedItems.size(); }
    public List<InfoItem> getRelatedItems() { return relatedItems; }
}
