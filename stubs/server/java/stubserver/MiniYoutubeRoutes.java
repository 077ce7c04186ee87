/*
 * The video service that the mini-YouTube part's NewPipe extractor stand-in (stubs/java/org/schabi/newpipe, Sb, wc...)
 * talks to in place of YouTube: a small catalogue of videos and channels kept in memory, with search (ranked by the
 * words of the query that a video matches), trending (by views), paging, suggestions, stream info with related
 * videos, and a short playable media file for each video. Registering sets the system property app.youtube.base
 * (read by the extractor stand-in) to this server.
 */
package stubserver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MiniYoutubeRoutes {
    private MiniYoutubeRoutes() {}

    static final int PAGE_SIZE = 6;

    static final class Channel {
        final String id, name, description;
        final long subscribers;
        Channel(String id, String name, long subscribers, String description) {
            this.id = id; this.name = name; this.subscribers = subscribers; this.description = description;
        }
    }

    static final class Video {
        final String id, title, channelId, category, uploadDate, description;
        final long duration, views;
        Video(String id, String title, String channelId, String category, long duration, long views, String uploadDate) {
            this.id = id; this.title = title; this.channelId = channelId; this.category = category;
            this.duration = duration; this.views = views; this.uploadDate = uploadDate;
            this.description = title + " (" + category + ")";
        }
    }

    static final class Playlist {
        final String id, title, channelId, description;
        final List<String> videoIds;
        Playlist(String id, String title, String channelId, String description, List<String> videoIds) {
            this.id = id; this.title = title; this.channelId = channelId; this.description = description; this.videoIds = videoIds;
        }
    }

    /** The catalogue the service keeps. */
    static final class Catalogue {
        final Map<String, Channel> channels = new LinkedHashMap<>();
        final Map<String, Video> videos = new LinkedHashMap<>();
        final Map<String, Playlist> playlists = new LinkedHashMap<>();
        /** The movie site's trailers (movie id to video id): unlisted videos, watchable by id, in no feed or search. */
        static final Map<String, String> TRAILERS = Map.of("m1", "trHarbor001", "m2", "trIronVal01", "m3", "trNightCo01",
                "m5", "trRedSign01", "s1", "trNorthSt01");
        final Map<String, Video> trailers = new LinkedHashMap<>();

        Catalogue() {
            channel(new Channel("UCmusik", "Nada Nusantara", 120000, "Musik indonesia setiap minggu"));
            channel(new Channel("UCgame", "Arena Gaming", 54000, "Gaming indonesia dan turnamen"));
            channel(new Channel("UCdapur", "Dapur Ibu", 87000, "Resep masakan indonesia"));
            channel(new Channel("UCberita", "Kabar Pagi", 310000, "Berita indonesia hari ini"));
            video(new Video("vid00001", "Lagu Pop Indonesia Terbaru", "UCmusik", "Musik", 215, 900000, "2 days ago"));
            video(new Video("vid00002", "Konser Musik Akustik Live", "UCmusik", "Musik", 3600, 450000, "1 week ago"));
            video(new Video("vid00003", "Turnamen Gaming Mobile Final", "UCgame", "Gaming", 5400, 780000, "3 hours ago"));
            video(new Video("vid00004", "Tips Gaming untuk Pemula", "UCgame", "Gaming", 45, 120000, "5 days ago"));
            video(new Video("vid00005", "Resep Rendang Padang Asli", "UCdapur", "Memasak", 780, 640000, "1 month ago"));
            video(new Video("vid00006", "Nasi Goreng Kampung Cepat", "UCdapur", "Memasak", 30, 330000, "2 weeks ago"));
            video(new Video("vid00007", "Berita Pagi Hari Ini", "UCberita", "Berita", 1200, 1500000, "5 hours ago"));
            video(new Video("vid00008", "Sepak Bola Olahraga Highlight", "UCberita", "Olahraga", 600, 1100000, "1 day ago"));
            video(new Video("vid00009", "Teknologi Terbaru Ponsel Lipat", "UCberita", "Teknologi", 420, 250000, "3 days ago"));
            video(new Video("vid00010", "Shorts Tarian Tradisional", "UCmusik", "Musik", 58, 2100000, "6 hours ago"));
            video(new Video("vid00011", "Shorts Trik Masak Telur", "UCdapur", "Memasak", 25, 1700000, "4 days ago"));
            video(new Video("vid00012", "Trending Indonesia Minggu Ini", "UCberita", "Berita", 900, 2500000, "1 day ago"));
            playlists.put("PLmasak", new Playlist("PLmasak", "Masakan Nusantara", "UCdapur", "Resep pilihan dari dapur",
                    List.of("vid00005", "vid00006", "vid00011")));
            playlists.put("PLmusik", new Playlist("PLmusik", "Musik Pilihan", "UCmusik", "Lagu dan konser pilihan",
                    List.of("vid00001", "vid00002", "vid00010")));
            for (Map.Entry<String, String> t : TRAILERS.entrySet()) {
                trailers.put(t.getValue(), new Video(t.getValue(), "Trailer " + t.getKey(), "UCberita", "Film", 60, 0, "1 week ago"));
            }
        }

        void channel(Channel c) { channels.put(c.id, c); }
        void video(Video v) { videos.put(v.id, v); }

        /** Videos and channels matching at least one word of the query, best match (then most viewed) first. */
        List<Object> search(String query, String filter) {
            String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
            List<Object[]> scored = new ArrayList<>();
            if (!"channels".equals(filter)) {
                for (Video v : videos.values()) {
                    String hay = (v.title + " " + channels.get(v.channelId).name + " " + v.category).toLowerCase(Locale.ROOT);
                    int score = score(hay, words);
                    if (score > 0) scored.add(new Object[] {v, score, v.views});
                }
            }
            if (!"videos".equals(filter) && !"channels".equals(filter)) {
                for (Playlist p : playlists.values()) {
                    int score = score((p.title + " " + channels.get(p.channelId).name + " " + p.description).toLowerCase(Locale.ROOT), words);
                    if (score > 0) scored.add(new Object[] {p, score, 0L});
                }
            }
            if (!"videos".equals(filter) && !"playlists".equals(filter)) {
                for (Channel c : channels.values()) {
                    int score = score((c.name + " " + c.description).toLowerCase(Locale.ROOT), words);
                    if (score > 0) scored.add(new Object[] {c, score, c.subscribers});
                }
            }
            scored.sort(Comparator.<Object[]>comparingInt(o -> (Integer) o[1]).reversed()
                    .thenComparing(Comparator.<Object[]>comparingLong(o -> (Long) o[2]).reversed()));
            List<Object> out = new ArrayList<>();
            for (Object[] o : scored) out.add(o[0]);
            return out;
        }

        private static int score(String hay, String[] words) {
            int n = 0;
            for (String w : words) if (!w.isEmpty() && hay.contains(w)) n++;
            return n;
        }

        List<Object> trending() {
            List<Object> out = new ArrayList<>(videos.values());
            out.sort(Comparator.comparingLong(o -> -((Video) o).views));
            return out;
        }
    }

    static void register(AppServer server) {
        System.setProperty("app.youtube.base", server.baseUrl());
        Catalogue cat = server.part("miniyoutube", Catalogue::new);

        server.route("GET", "youtube/trending", r -> AppServer.Response.ok(page(server, cat, cat.trending(), r)));
        server.route("GET", "youtube/search", r -> {
            String q = r.query.getOrDefault("q", "");
            return AppServer.Response.ok(page(server, cat, cat.search(q, r.query.getOrDefault("filter", "all")), r));
        });
        server.route("GET", "youtube/suggestions", r -> {
            String q = r.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            List<String> out = new ArrayList<>();
            for (Video v : cat.videos.values()) {
                String t = v.title.toLowerCase(Locale.ROOT);
                if (!q.isEmpty() && t.contains(q) && out.size() < 8) out.add(t);
            }
            return AppServer.Response.ok(out);
        });
        server.route("GET", "youtube/stream/([A-Za-z0-9_-]+)", r -> {
            Video v = cat.videos.getOrDefault(r.param(1), cat.trailers.get(r.param(1)));
            if (v == null) return AppServer.Response.json(404, Map.of("error", "Video unavailable"));
            Map<String, Object> info = item(server, cat, v);
            info.put("description", v.description);
            info.put("category", v.category);
            Map<String, Object> stream = new LinkedHashMap<>();
            stream.put("id", "18");
            stream.put("url", server.baseUrl() + "youtube/media/" + v.id + ".wav");
            stream.put("mimeType", "audio/wav");
            stream.put("quality", "360p");
            stream.put("width", 640);
            stream.put("height", 360);
            stream.put("bitrate", 705600);
            info.put("videoStreams", List.of(stream));
            List<Object> related = new ArrayList<>();
            for (Video o : cat.trending().toArray(new Video[0])) {
                if (o != v && o.category.equals(v.category)) related.add(item(server, cat, o));
            }
            for (Video o : cat.trending().toArray(new Video[0])) {
                if (o != v && !o.category.equals(v.category) && related.size() < 6) related.add(item(server, cat, o));
            }
            info.put("related", related);
            return AppServer.Response.ok(info);
        });
        server.route("GET", "youtube/channel/([A-Za-z0-9_-]+)", r -> {
            Channel c = cat.channels.get(r.param(1));
            if (c == null) return AppServer.Response.json(404, Map.of("error", "Channel unavailable"));
            Map<String, Object> info = item(server, cat, c);
            List<Object> videos = new ArrayList<>();
            for (Object o : cat.trending()) if (((Video) o).channelId.equals(c.id)) videos.add(item(server, cat, o));
            info.put("videos", videos);
            return AppServer.Response.ok(info);
        });
        server.route("GET", "youtube/channel/([A-Za-z0-9_-]+)/videos", r -> {
            List<Object> videos = new ArrayList<>();
            for (Object o : cat.trending()) if (((Video) o).channelId.equals(r.param(1))) videos.add(o);
            return AppServer.Response.ok(page(server, cat, videos, r));
        });
        server.route("GET", "youtube/playlist/([A-Za-z0-9_-]+)", r -> {
            Playlist p = cat.playlists.get(r.param(1));
            if (p == null) return AppServer.Response.json(404, Map.of("error", "Playlist unavailable"));
            Map<String, Object> info = item(server, cat, p);
            info.put("description", p.description);
            List<Object> items = new ArrayList<>();
            for (String id : p.videoIds) items.add(item(server, cat, cat.videos.get(id)));
            info.put("items", items);
            return AppServer.Response.ok(info);
        });
        server.route("GET", "youtube/thumb/([A-Za-z0-9_-]+)\\.jpg", r -> {
            if (!cat.videos.containsKey(r.param(1)) && !cat.channels.containsKey(r.param(1))) {
                return AppServer.Response.json(404, Map.of("error", "no thumbnail"));
            }
            return new AppServer.Response(200, "image/jpeg", thumbnail(r.param(1)));
        });
        server.route("GET", "youtube/media/([A-Za-z0-9_-]+)\\.wav", r -> {
            if (!cat.videos.containsKey(r.param(1)) && !cat.trailers.containsKey(r.param(1))) return AppServer.Response.json(404, Map.of("error", "no media"));
            return new AppServer.Response(200, "audio/wav", wav());
        });
    }

    private static Map<String, Object> page(AppServer server, Catalogue cat, List<Object> all, AppServer.Request r) {
        int page = Integer.parseInt(r.query.getOrDefault("page", "0"));
        int from = Math.min(all.size(), page * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (Object o : all.subList(from, to)) items.add(item(server, cat, o));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        out.put("nextPage", to < all.size() ? Integer.valueOf(page + 1) : null);
        return out;
    }

    private static Map<String, Object> item(AppServer server, Catalogue cat, Object o) {
        Map<String, Object> m = new LinkedHashMap<>();
        String base = server.baseUrl() + "youtube/";
        if (o instanceof Video) {
            Video v = (Video) o;
            Channel c = cat.channels.get(v.channelId);
            m.put("type", "stream");
            m.put("id", v.id);
            m.put("name", v.title);
            m.put("url", base + "watch?v=" + v.id);
            m.put("thumbnail", base + "thumb/" + v.id + ".jpg");
            m.put("uploaderName", c.name);
            m.put("uploaderUrl", base + "channel/" + c.id);
            m.put("duration", v.duration);
            m.put("viewCount", v.views);
            m.put("uploadDate", v.uploadDate);
        } else if (o instanceof Playlist) {
            Playlist p = (Playlist) o;
            m.put("type", "playlist");
            m.put("id", p.id);
            m.put("name", p.title);
            m.put("url", base + "playlist?list=" + p.id);
            m.put("thumbnail", base + "thumb/" + p.videoIds.get(0) + ".jpg");
            m.put("uploaderName", cat.channels.get(p.channelId).name);
            m.put("streamCount", p.videoIds.size());
        } else {
            Channel c = (Channel) o;
            m.put("type", "channel");
            m.put("id", c.id);
            m.put("name", c.name);
            m.put("url", base + "channel/" + c.id);
            m.put("thumbnail", base + "thumb/" + c.id + ".jpg");
            m.put("subscriberCount", c.subscribers);
            m.put("description", c.description);
        }
        return m;
    }

    /** A 160x90 picture in a colour of its own for each id. */
    static byte[] thumbnail(String id) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = id.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) image.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** One second of a 441 Hz tone, 16-bit mono PCM at 22050 Hz, in a WAV container. */
    static byte[] wav() {
        int rate = 22050, samples = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * 441 * i / rate) * 8000));
        return b.array();
    }
}
