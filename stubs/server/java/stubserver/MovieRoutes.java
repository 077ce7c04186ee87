/*
 * The movie part of the server stand-in: the plugin repository (catalogue JSON and the plugin files that
 * were published to it) and the movie site that the stand-in plugin (stubs/plugin) reads: home feed,
 * categories with paging, search, detail, seasons, the links of a movie or episode, the embed page that
 * the plugin's extractor resolves, and a short playable stream.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MovieRoutes {
    private MovieRoutes() {}

    /** A plugin file published to the repository. */
    public static final class PluginFile {
        final String id, name, version, entryClass, description;
        final byte[] bytes;

        PluginFile(String id, String name, String version, String entryClass, String description, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.version = version;
            this.entryClass = entryClass;
            this.description = description;
            this.bytes = bytes;
        }
    }

    /** A movie or series of the movie site. */
    public static final class Movie {
        final String id, title, genre, year, rating, description, category;
        final int type; // 1 movie, 2 series
        final int[] episodesPerSeason;

        Movie(String id, String title, int type, String genre, String year, String rating, String category, String description, int... episodesPerSeason) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.genre = genre;
            this.year = year;
            this.rating = rating;
            this.category = category;
            this.description = description;
            this.episodesPerSeason = episodesPerSeason;
        }
    }

    /** What the movie part keeps. */
    public static final class Data {
        public final Map<String, PluginFile> plugins = new LinkedHashMap<>();
        public final Map<String, Movie> movies = new LinkedHashMap<>();
        public final Map<String, String> categories = new LinkedHashMap<>();
        public final List<String> played = new ArrayList<>();

        Data() {
            categories.put("action", "Action");
            categories.put("drama", "Drama");
            categories.put("series", "Series");
            add(new Movie("m1", "Harbor Lights", 1, "Drama", "2021", "7.4", "drama", "A ferry captain's last season."));
            add(new Movie("m2", "Iron Valley", 1, "Action", "2019", "6.8", "action", "A miner fights for his town."));
            add(new Movie("m3", "Night Courier", 1, "Action", "2022", "7.1", "action", "One night, twelve deliveries."));
            add(new Movie("m4", "Quiet Orchard", 1, "Drama", "2018", "6.5", "drama", "Three sisters and a farm."));
            add(new Movie("m5", "Red Signal", 1, "Action", "2023", "7.9", "action", "A train that can't stop."));
            add(new Movie("s1", "Northern Station", 2, "Drama", "2020", "8.2", "series", "Life at a polar research base.", 3, 2));
        }

        void add(Movie m) {
            movies.put(m.id, m);
        }
    }

    static Data data(AppServer server) {
        return server.part("movies", Data::new);
    }

    public static void register(AppServer server) {
        // ── Plugin repository ──────────────────────────────────────────────
        server.route("GET", "plugins/repo\\.json", r -> {
            Data d = data(server);
            JsonObject manifest = new JsonObject();
            manifest.addProperty("name", "Local repository");
            manifest.addProperty("description", "Plugins published to this server");
            JsonArray list = new JsonArray();
            synchronized (d) {
                for (PluginFile p : d.plugins.values()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", p.id);
                    o.addProperty("name", p.name);
                    o.addProperty("version", p.version);
                    o.addProperty("url", server.baseUrl() + "plugins/files/" + p.id + "/" + p.version + ".viplay");
                    o.addProperty("description", p.description);
                    o.addProperty("fileSize", p.bytes.length);
                    o.addProperty("status", "active");
                    if (p.entryClass != null) o.addProperty("entryClass", p.entryClass);
                    list.add(o);
                }
            }
            manifest.add("plugins", list);
            return AppServer.Response.ok(manifest);
        });
        server.route("GET", "plugins/files/([^/]+)/([^/]+)\\.viplay", r -> {
            PluginFile p;
            synchronized (data(server)) {
                p = data(server).plugins.get(r.param(1));
            }
            if (p == null || !p.version.equals(r.param(2))) return AppServer.Response.json(404, Map.of("message", "no such plugin file"));
            return new AppServer.Response(200, "application/octet-stream", p.bytes);
        });
        // Publishing a plugin file: the body is the file, the query names it.
        server.route("POST", "plugins/publish", r -> {
            String id = r.query.get("id"), version = r.query.get("version");
            if (id == null || id.isBlank() || version == null || version.isBlank() || r.body.length == 0) {
                return AppServer.Response.json(400, Map.of("message", "id, version and a file are needed"));
            }
            PluginFile p = new PluginFile(id, r.query.getOrDefault("name", id), version, r.query.get("entryClass"),
                    r.query.getOrDefault("description", ""), r.body);
            synchronized (data(server)) {
                data(server).plugins.put(id, p);
            }
            return AppServer.Response.ok(Map.of("status", true, "url", server.baseUrl() + "plugins/files/" + id + "/" + version + ".viplay"));
        });
        server.route("DELETE", "plugins/([^/]+)", r -> {
            synchronized (data(server)) {
                boolean removed = data(server).plugins.remove(r.param(1)) != null;
                return AppServer.Response.json(removed ? 200 : 404, Map.of("status", removed));
            }
        });

        // ── Movie site read by the stand-in plugin ─────────────────────────
        server.route("GET", "site/home", r -> {
            Data d = data(server);
            JsonObject out = new JsonObject();
            JsonArray banners = new JsonArray();
            JsonArray rows = new JsonArray();
            for (Movie m : d.movies.values()) {
                if (Double.parseDouble(m.rating) >= 7.5) banners.add(movie(server, m));
            }
            for (Map.Entry<String, String> c : d.categories.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", c.getKey());
                row.addProperty("title", c.getValue());
                row.addProperty("type", "SUBJECTS_MOVIE");
                JsonArray items = new JsonArray();
                for (Movie m : d.movies.values()) if (m.category.equals(c.getKey())) items.add(movie(server, m));
                row.add("movies", items);
                rows.add(row);
            }
            out.add("banners", banners);
            out.add("rows", rows);
            return AppServer.Response.ok(out);
        });
        server.route("GET", "site/categories", r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> c : data(server).categories.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.getKey());
                o.addProperty("name", c.getValue());
                o.addProperty("type", c.getKey().equals("series") ? "series" : "movie");
                list.add(o);
            }
            return AppServer.Response.ok(list);
        });
        server.route("GET", "site/category/([^/]+)", r -> {
            List<Movie> hits = new ArrayList<>();
            for (Movie m : data(server).movies.values()) if (m.category.equals(r.param(1))) hits.add(m);
            return page(server, hits, r);
        });
        server.route("GET", "site/search", r -> {
            String q = r.query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
            List<Movie> hits = new ArrayList<>();
            for (Movie m : data(server).movies.values()) {
                if (!q.isEmpty() && (m.title.toLowerCase(Locale.ROOT).contains(q) || m.genre.toLowerCase(Locale.ROOT).contains(q))) hits.add(m);
            }
            return page(server, hits, r);
        });
        server.route("GET", "site/detail/([^/]+)", r -> {
            Movie m = data(server).movies.get(r.param(1));
            if (m == null) return AppServer.Response.json(404, Map.of("message", "no such movie"));
            JsonObject o = movie(server, m);
            // The trailer is a video of the YouTube stand-in (MiniYoutubeRoutes.Catalogue.trailers); m4 has none.
            String trailer = MiniYoutubeRoutes.Catalogue.TRAILERS.get(m.id);
            o.addProperty("trailer", trailer == null ? "" : "https://www.youtube.com/watch?v=" + trailer);
            return AppServer.Response.ok(o);
        });
        server.route("GET", "site/seasons/([^/]+)", r -> {
            Movie m = data(server).movies.get(r.param(1));
            if (m == null) return AppServer.Response.json(404, Map.of("message", "no such movie"));
            JsonArray seasons = new JsonArray();
            for (int s = 0; s < m.episodesPerSeason.length; s++) {
                JsonObject o = new JsonObject();
                o.addProperty("season", s + 1);
                o.addProperty("episodes", m.episodesPerSeason[s]);
                seasons.add(o);
            }
            return AppServer.Response.ok(seasons);
        });
        // The hoster links of a movie or an episode: embed pages that an extractor resolves.
        server.route("GET", "site/links/([^/]+)", r -> {
            Movie m = data(server).movies.get(r.param(1));
            if (m == null) return AppServer.Response.json(404, Map.of("message", "no such movie"));
            String part = m.id;
            if (m.type == 2) {
                int s = Integer.parseInt(r.query.getOrDefault("season", "1"));
                int e = Integer.parseInt(r.query.getOrDefault("episode", "1"));
                if (s < 1 || s > m.episodesPerSeason.length || e < 1 || e > m.episodesPerSeason[s - 1]) {
                    return AppServer.Response.json(404, Map.of("message", "no such episode"));
                }
                part = m.id + "-s" + s + "e" + e;
            }
            JsonArray links = new JsonArray();
            links.add(server.baseUrl() + "embed/" + part);
            return AppServer.Response.ok(links);
        });
        // The hoster's embed page: where the stream of a part is and its subtitles.
        server.route("GET", "embed/([^/]+)", r -> {
            String part = r.param(1);
            synchronized (data(server)) {
                data(server).played.add(part);
            }
            JsonObject o = new JsonObject();
            JsonArray sources = new JsonArray();
            for (String q : new String[] {"720p", "360p"}) {
                JsonObject s = new JsonObject();
                s.addProperty("quality", q);
                s.addProperty("file", server.baseUrl() + "media/" + part + "-" + q + ".m3u8");
                sources.add(s);
            }
            o.add("sources", sources);
            JsonObject sub = new JsonObject();
            sub.addProperty("lang", "English");
            sub.addProperty("code", "en");
            sub.addProperty("file", server.baseUrl() + "media/" + part + ".vtt");
            JsonArray subs = new JsonArray();
            subs.add(sub);
            o.add("subtitles", subs);
            return AppServer.Response.ok(o);
        });
        // A short playable stream: an HLS playlist of one segment, and its subtitles.
        server.route("GET", "media/([^/]+)\\.m3u8", r -> AppServer.Response.text(200, "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\n"
                        + server.baseUrl() + "media/" + r.param(1) + "-0.ts\n#EXT-X-ENDLIST\n"));
        server.route("GET", "media/([^/]+)\\.ts", r -> new AppServer.Response(200, "video/mp2t", tsSegment()));
        server.route("GET", "media/([^/]+)\\.vtt", r -> AppServer.Response.text(200, "text/vtt",
                "WEBVTT\n\n00:00.000 --> 00:02.000\n" + r.param(1) + "\n"));
    }

    private static AppServer.Response page(AppServer server, List<Movie> hits, AppServer.Request r) {
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(r.query.getOrDefault("size", "2")));
        int from = Math.min(hits.size(), (page - 1) * size);
        int to = Math.min(hits.size(), from + size);
        JsonObject out = new JsonObject();
        JsonArray items = new JsonArray();
        for (Movie m : hits.subList(from, to)) items.add(movie(server, m));
        out.add("items", items);
        out.addProperty("total", hits.size());
        out.addProperty("hasMore", to < hits.size());
        return AppServer.Response.ok(out);
    }

    private static JsonObject movie(AppServer server, Movie m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("title", m.title);
        o.addProperty("type", m.type);
        o.addProperty("genre", m.genre);
        o.addProperty("year", m.year);
        o.addProperty("rating", m.rating);
        o.addProperty("description", m.description);
        o.addProperty("cover", server.baseUrl() + "media/cover-" + m.id + ".png");
        return o;
    }

    /** 188-byte MPEG-TS null packets: a segment that parses, with no media in it. */
    private static byte[] tsSegment() {
        byte[] out = new byte[188 * 4];
        for (int i = 0; i < out.length; i += 188) {
            out[i] = 0x47;
            out[i + 1] = 0x1F;
            out[i + 2] = (byte) 0xFF;
            out[i + 3] = 0x10;
            for (int j = 4; j < 188; j++) out[i + j] = (byte) 0xFF;
        }
        return out;
    }
}
