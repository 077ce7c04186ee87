/*
 * Builds gRPC length-prefixed message headers as ByteSequence values, plus one shared empty
 * sequence.
 */
package com.zenritec.app.ui;

import java.nio.ByteBuffer;

public abstract class GrpcFrames {
    public static final ByteSequence emptyFrame;

    static {
        byte[] wrappedData = new byte[0];
        emptyFrame = ByteSequence.of(wrappedData);
    }

    // 5-byte header: compression flag followed by the message length
    public static final ByteSequence uncompressedFrame(int size) {
        // Flag byte 0 followed by a big-endian length, so a size of 300 gives bytes 00 00 00 01
        // 2C.
        byte[] uncompressed = ByteBuffer.allocate(5).put((byte) 0).putInt(size).array();
        return ByteSequence.of(uncompressed);
    }

    public static final ByteSequence compressedFrame(int size) {
        // Same layout as the uncompressed frame, but with flag byte 1.
        byte[] compressed = ByteBuffer.allocate(5).put((byte) 1).putInt(size).array();
        return ByteSequence.of(compressed);
    }
}
