/*
 * The movie part of the server stand-in: the plugin repository (catalogue JSON and the plugin files that
 * were published to it) and the movie site that the stand-in plugin (stubs/plugin) reads: home feed,
 * categories with paging, search, detail, seasons, the links of a movie or episode, the embed page that
 * the plugin's extractor resolves, and a short playable stream.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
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

    /**
     * A two-second MPEG-TS segment: the PAT and PMT of one H.264 stream, and ten grey 64x32 key frames in it (five
     * a second, each IDR slice of uncompressed I_PCM macroblocks), each frame one PES packet with its timestamp.
     */
    static byte[] tsSegment() {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        // PAT: program 1's map on PID 0x100. PMT: PCR and one H.264 stream (type 0x1B) on PID 0x101.
        packetize(ts, 0x000, new int[1], section(0x00, 0x00, 0x01, 0xE1, 0x00));
        packetize(ts, 0x100, new int[1], section(0x02, 0xE1, 0x01, 0xF0, 0x00, 0x1B, 0xE1, 0x01, 0xF0, 0x00));
        int[] counter = new int[1];
        for (int frame = 0; frame < 10; frame++) {
            ByteArrayOutputStream es = new ByteArrayOutputStream();
            es.writeBytes(new byte[] {0, 0, 0, 1, 0x09, (byte) 0xF0}); // access unit delimiter
            // SPS: baseline, level 1, 4x2 macroblocks, frame_num 4 bits, POC type 2, no VUI; PPS: CAVLC
            es.writeBytes(new byte[] {0, 0, 0, 1, 0x67, 0x42, (byte) 0xC0, 0x0A, (byte) 0xDC, 0x45, (byte) 0x90});
            es.writeBytes(new byte[] {0, 0, 0, 1, 0x68, (byte) 0xCE, 0x38, (byte) 0x80});
            // IDR slice header (I slice, idr_pic_id 0 or 1, QP delta 0) ending in the first mb_type (I_PCM), aligned
            es.writeBytes(frame % 2 == 0 ? new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, (byte) 0x86, (byte) 0x80}
                    : new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x82, 0x21, (byte) 0xA0});
            for (int mb = 0; mb < 8; mb++) {
                if (mb > 0) es.writeBytes(new byte[] {0x0D, 0x00}); // mb_type I_PCM, aligned
                for (int i = 0; i < 384; i++) es.write(i < 256 ? 0x40 + frame * 12 : 0x80); // luma, then Cb and Cr
            }
            es.write(0x80); // RBSP trailing bits
            long pts = 90_000 + frame * 18_000L;
            ByteArrayOutputStream pes = new ByteArrayOutputStream();
            // PES header: video stream, length left open (the next packet's start ends it), the PTS
            pes.writeBytes(new byte[] {0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5, (byte) (0x21 | pts >> 29 & 0x0E),
                    (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)});
            pes.writeBytes(es.toByteArray());
            packetize(ts, 0x101, counter, pes.toByteArray());
        }
        return ts.toByteArray();
    }

    /** A PSI section after its pointer field: table id, length, id 1, version 0, the body, its CRC-32/MPEG-2. */
    private static byte[] section(int tableId, int... body) {
        int length = 5 + body.length + 4;
        byte[] s = new byte[4 + length];
        s[1] = (byte) tableId;
        s[2] = (byte) (0xB0 | length >> 8);
        s[3] = (byte) length;
        s[5] = 1;
        s[6] = (byte) 0xC1;
        for (int i = 0; i < body.length; i++) s[9 + i] = (byte) body[i];
        int crc = -1;
        for (int i = 1; i < s.length - 4; i++) {
            crc ^= (s[i] & 0xFF) << 24;
            for (int b = 0; b < 8; b++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) s[s.length - 4 + i] = (byte) (crc >> 24 - 8 * i);
        return s;
    }

    /** [data] in 188-byte transport packets of [pid], the last one filled up by its adaptation field. */
    private static void packetize(ByteArrayOutputStream ts, int pid, int[] counter, byte[] data) {
        for (int pos = 0; pos < data.length; pos += 184) {
            int n = Math.min(184, data.length - pos);
            ts.writeBytes(new byte[] {0x47, (byte) ((pos == 0 ? 0x40 : 0) | pid >> 8), (byte) pid,
                    (byte) ((n < 184 ? 0x30 : 0x10) | counter[0]++ & 0x0F)});
            if (n < 184) {
                ts.write(183 - n); // adaptation field length, then no flags and stuffing
                if (n < 183) ts.write(0);
                for (int i = n + 2; i < 184; i++) ts.write(0xFF);
            }
            ts.write(data, pos, n);
        }
    }
}
