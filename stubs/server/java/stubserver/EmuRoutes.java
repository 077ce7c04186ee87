package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The emulator front end's server side: the libretro core files its CoreUpdater fetches
 * (GET cores/<file name>). The server keeps the core files it was given (PUT cores/<file name>).
 */
public final class EmuRoutes {
    private EmuRoutes() {}

    /** The core files the server holds, by file name. */
    public static Map<String, byte[]> cores(AppServer server) {
        return server.part("emu.cores", ConcurrentHashMap::new);
    }

    static void register(AppServer server) {
        server.route("GET", "cores/([^/]+)", request -> {
            byte[] core = cores(server).get(request.param(1));
            if (core == null) return AppServer.Response.text(404, "text/plain", "No core " + request.param(1));
            return new AppServer.Response(200, "application/octet-stream", core);
        });
        server.route("PUT", "cores/([^/]+)", request -> {
            cores(server).put(request.param(1), request.body);
            return AppServer.Response.ok(Map.of("name", request.param(1), "size", request.body.length));
        });
    }
}
