/*
 * Radio part of the server stand-in: the stream URLs of src/main/assets/radio_stations.json point here
 * (http://127.0.0.1:8765/radio/stream/<station id>, the stand-in's default port). Like a radio station's
 * stream it never ends: a WAV header, then 16-bit mono PCM of a tone whose pitch comes from the station id,
 * until the player hangs up. Each request is recorded so a run can see which station the player asked for.
 */
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RadioRoutes {
    private static final int RATE = 8000;

    private RadioRoutes() {}

    /** The paths of the stream requests served, in order. */
    public static List<String> requests(AppServer server) {
        return server.part("radio.requests", CopyOnWriteArrayList::new);
    }

    static void register(AppServer server) {
        server.context("/radio/stream/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            requests(server).add(path);
            String id = path.substring(path.lastIndexOf('/') + 1);
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, 0); // chunked: no length, like a live stream
            byte[] second = tone(220 + Math.floorMod(id.hashCode(), 660));
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(header());
                while (true) out.write(second);
            } catch (IOException hungUp) {
                // the player stopped or moved to another station
            } finally {
                exchange.close();
            }
        });
    }

    /** A WAV header for mono 16-bit PCM whose data runs as long as a WAV can say. */
    static byte[] header() {
        int data = Integer.MAX_VALUE - 64;
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(data + 36).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(data);
        return b.array();
    }

    /** One second of a sine tone (a whole number of cycles, so seconds join without a click). */
    static byte[] tone(int hz) {
        ByteBuffer b = ByteBuffer.allocate(RATE * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < RATE; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / RATE) * 12000));
        return b.array();
    }
}
