/*
 * Radio part of the server stand-in: the stream URLs of src/main/assets/radio_stations.json point here
 * (http://127.0.0.1:8765/radio/stream/<station id>, the stand-in's default port). Each request is answered
 * with a short WAV stream (16-bit mono PCM) holding a tone whose pitch is taken from the station id, and is
 * recorded so a run can see which station the player asked for.
 */
package stubserver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RadioRoutes {
    private RadioRoutes() {}

    /** The paths of the stream requests served, in order. */
    @SuppressWarnings("unchecked")
    public static List<String> requests(AppServer server) {
        return server.part("radio.requests", CopyOnWriteArrayList::new);
    }

    static void register(AppServer server) {
        server.route("GET", "radio/stream/([A-Za-z0-9_-]+)", request -> {
            requests(server).add(request.path);
            double hz = 220 + Math.floorMod(request.param(1).hashCode(), 660);
            return new AppServer.Response(200, "audio/wav", wav(hz, 8000, 20));
        });
    }

    /** A WAV file of a sine tone: 16-bit little-endian mono PCM. */
    static byte[] wav(double hz, int rate, int seconds) {
        int samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 12000));
        }
        return b.array();
    }
}
