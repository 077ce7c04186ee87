/*
 * Maps volume numbers to input streams and hands them out one volume at a time as StreamChunk
 * values. A call with no previous token yields volume 1. Each later call looks up the previous
 * chunk's volume plus one and returns null once no stream is stored for that number.
 */
package com.zenritec.app.ui;

import java.io.InputStream;
import java.util.HashMap;

public final class InputStreamSource implements DataSource3 {
    public final HashMap streams;

    public InputStreamSource(InputStream inputStream) {
        streams = new HashMap<>();
        streams.put(1, inputStream);
    }

    public StreamChunk toChunk(RarArchive archive, StreamToken prevToken) {
        if (prevToken == null) {
            return new StreamChunk((InputStream) streams.get(1), 1);
        } else {
            // prevToken must be a StreamChunk, otherwise this cast throws.
            StreamChunk chunk = (StreamChunk) prevToken;
            int next = chunk.volume + 1;
            InputStream stream = (InputStream) streams.get(next);
            if (stream == null) {
                return null;
            }
            return new StreamChunk(stream, next);
        }
    }

    public InputStreamSource(int kind) {
        switch (kind) {
            case 2:
                streams = new HashMap<>();
                new HashMap<>();
                return;
            case 3:
                streams = new HashMap<>();
                return;
            default:
                streams = new HashMap<>();
                return;
        }
    }
}
