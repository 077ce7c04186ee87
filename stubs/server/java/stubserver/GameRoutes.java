/*
 * The games part of the server stand-in (intefaces/GameApiInterfaces): the platforms, the games of each
 * platform with paging and search over the games it keeps, and the ROM files themselves (HTTP Range
 * honoured, so a download can resume). The data is small and plain: a few platforms, generated games,
 * ROM bytes made on start (one of them a zip).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class GameRoutes {
    private GameRoutes() {}

    public static final class Platform {
        public final String id;
        public final String name;
        public final int platformId;
        public final String folder;

        Platform(String id, String name, int platformId, String folder) {
            this.id = id;
            this.name = name;
            this.platformId = platformId;
            this.folder = folder;
        }
    }

    public static final class Game {
        public final String id;
        public final String name;
        public final int platformId;
        /** The ROM's file name on the server (its extension tells the worker what it is). */
        public final String file;

        Game(String id, String name, int platformId, String file) {
            this.id = id;
            this.name = name;
            this.platformId = platformId;
            this.file = file;
        }
    }

    /** What the games part keeps. */
    public static final class Store {
        public final List<Platform> platforms = new ArrayList<>();
        public final List<Game> games = new ArrayList<>();
        /** ROM bytes by file name. */
        public final Map<String, byte[]> roms = new LinkedHashMap<>();
        /** Every ROM request served: "file|range header or -|status". */
        public final List<String> romRequests = new ArrayList<>();

        Store() {
            platforms.add(new Platform("p-gb", "Game Boy", 1, "gb"));
            platforms.add(new Platform("p-nes", "Nintendo", 2, "nes"));
            platforms.add(new Platform("p-snes", "Super Nintendo", 3, "snes"));
            String[] words = {"Alpha", "Bravo", "Comet", "Delta", "Echo", "Falcon", "Galaxy", "Harbor", "Island",
                    "Jungle", "Knight", "Lunar", "Meteor", "Nova", "Orbit", "Pixel", "Quest", "Rocket", "Star",
                    "Tower", "Ultra", "Vector", "Wizard", "Xenon", "Yeti"};
            for (int i = 0; i < words.length; i++) {
                String file = "gb-" + (i + 1) + ".gb";
                games.add(new Game("g-gb-" + (i + 1), words[i] + " Adventure", 1, file));
                roms.put(file, romBytes(file, 48 * 1024 + i));
            }
            games.add(new Game("g-nes-1", "Tiny Tanks", 2, "tiny-tanks.zip"));
            roms.put("tiny-tanks.zip", zip("Tiny Tanks.nes", romBytes("tiny-tanks.nes", 40 * 1024)));
            games.add(new Game("g-snes-1", "Sky Racer", 3, "sky-racer.sfc"));
            roms.put("sky-racer.sfc", romBytes("sky-racer.sfc", 64 * 1024));
        }

        public Platform platform(int platformId) {
            for (Platform p : platforms) if (p.platformId == platformId) return p;
            return null;
        }
    }

    /** Deterministic bytes for a ROM file. */
    public static byte[] romBytes(String seed, int size) {
        byte[] out = new byte[size];
        int h = seed.hashCode();
        for (int i = 0; i < size; i++) {
            h = h * 1103515245 + 12345;
            out[i] = (byte) (h >>> 16);
        }
        return out;
    }

    static byte[] zip(String entryName, byte[] content) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(entryName));
                zip.write(content);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Store store(AppServer server) {
        return server.part("games", Store::new);
    }

    public static void register(AppServer server) {
        server.route("GET", "Games/Platforms", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Platform p : store(server).platforms) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("_id", p.id);
                m.put("name", p.name);
                m.put("image", base(req) + "Games/Image/" + p.folder + ".png");
                m.put("platform_id", p.platformId);
                m.put("game_url", p.folder);
                out.add(m);
            }
            return AppServer.Response.ok(out);
        });

        server.route("GET", "Games/Platform/([^/]+)", req -> {
            Store store = store(server);
            int platformId;
            try {
                platformId = Integer.parseInt(req.param(1));
            } catch (NumberFormatException e) {
                return AppServer.Response.json(400, Map.of("success", "false", "message", "platform_id must be a number"));
            }
            Platform platform = store.platform(platformId);
            if (platform == null) {
                return AppServer.Response.json(404, Map.of("success", "false", "message", "platform not found"));
            }
            int page = number(req.query.get("page"), 1);
            int limit = number(req.query.get("limit"), 20);
            if (page < 1) page = 1;
            if (limit < 1) limit = 20;
            String search = req.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);

            List<Game> matching = new ArrayList<>();
            for (Game g : store.games) {
                if (g.platformId != platformId) continue;
                if (!search.isEmpty() && !g.name.toLowerCase(Locale.ROOT).contains(search)) continue;
                matching.add(g);
            }
            int total = matching.size();
            int totalPages = (total + limit - 1) / limit;
            int from = Math.min((page - 1) * limit, total);
            int to = Math.min(from + limit, total);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Game g : matching.subList(from, to)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("_id", g.id);
                m.put("name", g.name);
                m.put("platform_id", String.valueOf(g.platformId));
                m.put("download_link", base(req) + "Games/Rom/" + g.file);
                byte[] rom = store.roms.get(g.file);
                m.put("size", rom == null ? "-" : (rom.length / 1024) + " KB");
                m.put("image", base(req) + "Games/Image/" + g.id + ".png");
                data.add(m);
            }
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("total_data", total);
            pagination.put("total_pages", totalPages);
            pagination.put("current_page", page);
            pagination.put("limit_per_page", limit);
            pagination.put("has_next_page", page < totalPages);
            pagination.put("has_prev_page", page > 1);
            pagination.put("next_page", page < totalPages ? page + 1 : 0);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("success", "true");
            out.put("pagination", pagination);
            out.put("platform", platform.name);
            out.put("data", data);
            return AppServer.Response.ok(out);
        });

        server.route("GET", "Games/Rom/(.+)", req -> {
            Store store = store(server);
            String file = req.param(1);
            byte[] rom = store.roms.get(file);
            String range = req.header("Range");
            if (rom == null) {
                synchronized (store.romRequests) {
                    store.romRequests.add(file + "|" + (range == null ? "-" : range) + "|404");
                }
                return AppServer.Response.json(404, Map.of("success", "false", "message", "no such ROM"));
            }
            String type = file.endsWith(".zip") ? "application/zip" : "application/octet-stream";
            AppServer.Response response;
            long start = 0;
            if (range != null && range.startsWith("bytes=")) {
                String spec = range.substring("bytes=".length());
                int dash = spec.indexOf('-');
                try {
                    start = Long.parseLong(spec.substring(0, dash));
                } catch (RuntimeException e) {
                    start = 0;
                }
            }
            if (start > 0 && start < rom.length) {
                byte[] rest = new byte[rom.length - (int) start];
                System.arraycopy(rom, (int) start, rest, 0, rest.length);
                response = new AppServer.Response(206, type, rest);
                response.headers.put("Content-Range", "bytes " + start + "-" + (rom.length - 1) + "/" + rom.length);
            } else if (start >= rom.length && start > 0) {
                response = new AppServer.Response(416, type, new byte[0]);
                response.headers.put("Content-Range", "bytes */" + rom.length);
            } else {
                response = new AppServer.Response(200, type, rom);
            }
            response.headers.put("Accept-Ranges", "bytes");
            synchronized (store.romRequests) {
                store.romRequests.add(file + "|" + (range == null ? "-" : range) + "|" + response.status);
            }
            return response;
        });

        server.route("GET", "Games/Image/(.+)", req ->
                new AppServer.Response(404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8)));
    }

    private static String base(AppServer.Request req) {
        String host = req.header("Host");
        return "http://" + (host == null ? "localhost" : host) + "/";
    }

    private static int number(String text, int fallback) {
        if (text == null || text.isEmpty()) return fallback;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
