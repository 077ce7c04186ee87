/* The stand-in plugin's movie source: the movie site's home feed, categories, search, detail, seasons and links. */
package com.viplay.plugin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenritec.plugin.api.MovieSourceProvider;
import com.zenritec.plugin.api.MovieType;
import com.zenritec.plugin.api.SourceBanner;
import com.zenritec.plugin.api.SourceCategory;
import com.zenritec.plugin.api.SourceCategoryInfo;
import com.zenritec.plugin.api.SourceHomeFeed;
import com.zenritec.plugin.api.SourceInfo;
import com.zenritec.plugin.api.SourceMovie;
import com.zenritec.plugin.api.SourceMovieDetail;
import com.zenritec.plugin.api.SourceSearchResult;
import com.zenritec.plugin.api.SourceSeason;
import com.zenritec.plugin.api.SourceSubtitle;
import com.zenritec.plugin.api.SourceTrailer;
import com.zenritec.plugin.api.SourceVideo;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class StubMovieSource implements MovieSourceProvider {
    private final String base;
    private final String id;
    private final String name;

    /** The site at [base], listed under [id] and [name] (the plugin offers the site twice: a source and its mirror). */
    StubMovieSource(String base, String id, String name) {
        this.base = base;
        this.id = id;
        this.name = name;
    }

    @Override
    public SourceInfo getSourceInfo() {
        return new SourceInfo(id, name, "en", base, null, false);
    }

    /**
     * Each provider method returns its value directly and never uses the continuation; Kotlin
     * callers treat any return other than COROUTINE_SUSPENDED as the finished result, so these
     * calls complete without suspending. The page argument here is also unused.
     */
    @Override
    public Object getHomeFeed(int page, Continuation<? super SourceHomeFeed> completion) {
        JsonObject home = Site.get(base + "site/home").getAsJsonObject();
        List<SourceBanner> banners = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("banners")) {
            JsonObject m = e.getAsJsonObject();
            banners.add(new SourceBanner(str(m, "title"), str(m, "cover"), str(m, "id"), str(m, "genre"), str(m, "description"), str(m, "rating")));
        }
        List<SourceCategory> rows = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            rows.add(new SourceCategory(str(row, "title"), movies(row.getAsJsonArray("movies")), str(row, "id"), str(row, "type")));
        }
        return new SourceHomeFeed(banners, rows);
    }

    @Override
    public Object getCategories(Continuation<? super List<SourceCategoryInfo>> completion) {
        List<SourceCategoryInfo> out = new ArrayList<>();
        for (JsonElement e : Site.get(base + "site/categories").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            out.add(new SourceCategoryInfo(str(c, "id"), str(c, "name"), str(c, "type")));
        }
        return out;
    }

    @Override
    public Object getMoviesByCategory(String categoryId, int page, Continuation<? super SourceSearchResult> completion) {
        return result(Site.get(base + "site/category/" + enc(categoryId) + "?page=" + page).getAsJsonObject(), page);
    }

    @Override
    public Object search(String query, int page, Continuation<? super SourceSearchResult> completion) {
        return result(Site.get(base + "site/search?q=" + enc(query) + "&page=" + page).getAsJsonObject(), page);
    }

    @Override
    public Object getMovieDetail(String id, Continuation<? super SourceMovieDetail> completion) {
        JsonObject m = Site.get(base + "site/detail/" + enc(id)).getAsJsonObject();
        return new SourceMovieDetail(str(m, "id"), str(m, "title"), str(m, "description"), str(m, "cover"), str(m, "genre"),
                str(m, "rating"), str(m, "year"), null, null, type(m), null, new SourceTrailer(str(m, "trailer"), str(m, "cover"), 2),
                null, null);
    }

    @Override
    public Object getSeasonInfo(String id, Continuation<? super List<SourceSeason>> completion) {
        List<SourceSeason> out = new ArrayList<>();
        for (JsonElement e : Site.get(base + "site/seasons/" + enc(id)).getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            int count = s.get("episodes").getAsInt();
            List<Integer> episodes = new ArrayList<>();
            for (int i = 1; i <= count; i++) episodes.add(i);
            out.add(new SourceSeason(s.get("season").getAsInt(), episodes, count, "Season " + s.get("season").getAsInt()));
        }
        return out;
    }

    /** The hoster links of the movie or episode, as the site lists them: the app hands each to its extractor. */
    @Override
    public Object loadLinks(String id, Integer season, Integer episode, Function1<? super SourceSubtitle, Unit> subtitleCallback,
            Function1<? super SourceVideo, Unit> videoCallback, Continuation<? super Boolean> completion) {
        String url = base + "site/links/" + enc(id) + (season != null ? "?season=" + season + "&episode=" + (episode == null ? 1 : episode) : "");
        JsonArray links = Site.get(url).getAsJsonArray();
        for (JsonElement link : links) {
            videoCallback.invoke(new SourceVideo(StubMoviePlugin.NAME, link.getAsString(), null, Map.of("Referer", base), null, null));
        }
        return !links.isEmpty();
    }

    private SourceSearchResult result(JsonObject page, int number) {
        boolean more = page.get("hasMore").getAsBoolean();
        return new SourceSearchResult(movies(page.getAsJsonArray("items")), more, more ? number + 1 : null, page.get("total").getAsInt());
    }

    private static List<SourceMovie> movies(JsonArray list) {
        List<SourceMovie> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            out.add(new SourceMovie(str(m, "id"), str(m, "title"), str(m, "cover"), str(m, "genre"), str(m, "rating"), str(m, "year"),
                    type(m), str(m, "description"), null));
        }
        return out;
    }

    private static MovieType type(JsonObject m) {
        return MovieType.Companion.fromValue(m.get("type").getAsInt());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
