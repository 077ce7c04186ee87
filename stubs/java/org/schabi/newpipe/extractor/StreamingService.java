/*
 * Stand-in for the NewPipe extractor (com.github.TeamNewPipe:NewPipeExtractor, not served here), with only the
 * members the app calls, under the names the app uses (the real ones, or the obfuscated one of
 * services/miniyoutube/NewPipeService.kt: zc). In place of YouTube it talks to
 * the local video service of the server stand-in (stubserver/MiniYoutubeRoutes), whose base URL is the system
 * property app.youtube.base (localhost only), through the downloader the app sets (NewPipe.init).
 */
package org.schabi.newpipe.extractor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/** The YouTube service (ServiceList.YouTube), answered by the local video service. */
public final class StreamingService {
    /** The kiosks of the service; the default one is trending. */
    public final class KioskList {
        public ListExtractor getDefaultKioskExtractor() {
            return new ListExtractor(StreamingService.this) {
                @Override
                protected String path() {
                    return "trending";
                }
            };
        }
    }

    /** A search over every kind of item. */
    public ListExtractor getSearchExtractor(String query) {
        return search(query, "all");
    }

    /** A search with the handler's content filter (videos, channels...). */
    public ListExtractor getSearchExtractor(SearchQueryHandler handler) {
        List<String> filters = handler.getContentFilters();
        return search(handler.getSearchString(), filters == null || filters.isEmpty() ? "all" : filters.get(0));
    }

    public KioskList getKioskList() {
        return new KioskList();
    }

    private ListExtractor search(String query, String filter) {
        return new ListExtractor(this) {
            @Override
            protected String path() {
                return "search?q=" + enc(query) + "&filter=" + enc(filter);
            }
        };
    }

    static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    /** The base URL of the local video service; only this machine is accepted. */
    public static String baseUrl() throws IOException {
        String base = System.getProperty("app.youtube.base");
        if (base == null) throw new IOException("app.youtube.base is not set");
        String host = URI.create(base).getHost();
        if (!"localhost".equals(host) && !"127.0.0.1".equals(host)) throw new IOException("not a local service: " + base);
        return base.endsWith("/") ? base : base + "/";
    }

    /** Fetches path (relative to the service) through the app's downloader and parses its JSON. */
    public JsonElement fetch(String path) throws IOException {
        Downloader downloader = NewPipe.getDownloader();
        if (downloader == null) throw new IOException("NewPipe is not initialised: no downloader");
        Response response = downloader.get(baseUrl() + "youtube/" + path);
        if (response.responseCode() != 200) {
            throw new IOException("HTTP " + response.responseCode() + " for " + path + ": " + response.responseBody());
        }
        return JsonParser.parseString(response.responseBody());
    }

    /** The id the service gives an item, from its URL (…/watch?v=ID or …/channel/ID). */
    public static String idOf(String url) {
        int list = url.indexOf("list=");
        if (list >= 0) {
            int end = url.indexOf('&', list);
            return url.substring(list + 5, end < 0 ? url.length() : end);
        }
        int v = url.indexOf("v=");
        if (v >= 0) {
            int end = url.indexOf('&', v);
            return url.substring(v + 2, end < 0 ? url.length() : end);
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static List<Image> thumbs(JsonObject o) {
        JsonElement t = o.get("thumbnail");
        return t == null ? Collections.emptyList() : Collections.singletonList(new Image(t.getAsString()));
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? -1 : e.getAsLong();
    }

    public static InfoItem item(JsonObject o) {
        if ("playlist".equals(str(o, "type"))) {
            return new org.schabi.newpipe.extractor.playlist.PlaylistInfoItem(str(o, "name"), str(o, "url"), thumbs(o), str(o, "uploaderName"));
        }
        if ("channel".equals(str(o, "type"))) {
            return new ChannelInfoItem(str(o, "name"), str(o, "url"), thumbs(o), num(o, "subscriberCount"), str(o, "description"));
        }
        return new StreamInfoItem(str(o, "name"), str(o, "url"), thumbs(o), num(o, "duration"), str(o, "uploaderName"),
                str(o, "uploaderUrl"), num(o, "viewCount"), str(o, "uploadDate"));
    }
}
