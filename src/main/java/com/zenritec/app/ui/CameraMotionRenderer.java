/*
 * Renderer that reads camera-motion samples from its source and delivers each decoded three-float
 * payload to a listener set through handleMessage. The delivered time is shifted back by the
 * stream offset. render pulls samples until it is about 100 ms ahead of the position it is given.
 * onPositionReset clears the last sample time so reading restarts at once. onPositionReset and
 * onDisabled both tell the listener to reset.
 */
package com.zenritec.app.ui;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends BaseRenderer {
    public CameraMotionListener motionListener;
    public final DecoderInputBuffer inputBuffer = new DecoderInputBuffer(1, 0);
    public final DatabaseHelper scratch = new DatabaseHelper();
    /**
     * Time of the last sample read. After a reset it is Long.MIN_VALUE, so the render loop
     * condition holds and reading resumes immediately.
     */
    public long lastSampleTimeUs;

    public CameraMotionRenderer() {
        super(6);
    }

    @Override
    public final String getName() {
        return "CameraMotionRenderer";
    }

    /**
     * Only message type 8 is handled. It replaces the listener, and a null object clears it; other
     * types are ignored.
     */
    @Override
    public final void handleMessage(int i, Object obj) {
        if (i == 8) {
            this.motionListener = (CameraMotionListener) obj;
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onDisabled() {
        CameraMotionListener cameraMotionListener = this.motionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotionReset();
        }
    }

    @Override
    public final void onPositionReset(long j, boolean z) {
        this.lastSampleTimeUs = Long.MIN_VALUE;
        CameraMotionListener cameraMotionListener = this.motionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotionReset();
        }
    }

    /**
     * Only the camera-motion MIME type gets a nonzero support flag; every other format is reported
     * with all four flags zero.
     */
    @Override
    public final int supportsFormat(Indexed indexed) {
        return "application/x-camera-motion".equals(indexed.sampleMimeType) ? GeneralUtils.combineFlags(4, 0, 0, 0) : GeneralUtils.combineFlags(0, 0, 0, 0);
    }

    @Override
    public final void render(long j, long j2) {
        float[] fArr;
        // Reads ahead while the last sample is less than 100000 us past j. For example, with j =
        // 2,000,000 the loop stops once a sample at or after 2,100,000 has been read.
        while (!isEnded() && this.lastSampleTimeUs < 100000 + j) {
            DecoderInputBuffer decoderInputBuffer = this.inputBuffer;
            decoderInputBuffer.clear();
            TvLoginBinding tvLoginBinding = this.formatHolder;
            tvLoginBinding.clear();
            // Stops for this call when readSource returns anything other than -4, or when the
            // buffer carries flag 4.
            if (readSource(tvLoginBinding, decoderInputBuffer, 0) != -4 || decoderInputBuffer.hasFlag(4)) {
                return;
            }
            // Samples earlier than endPositionUs still advance lastSampleTimeUs but are not
            // delivered to the listener.
            boolean z = decoderInputBuffer.timeUs < this.endPositionUs;
            this.lastSampleTimeUs = decoderInputBuffer.timeUs;
            if (this.motionListener != null && !z) {
                decoderInputBuffer.flip();
                ByteBuffer byteBuffer = decoderInputBuffer.data;
                int i = Constants.SDK_INT;
                // A motion sample holds three floats after a 4-byte header
                if (byteBuffer.remaining() != 16) {
                    // Any payload whose remaining size is not 16 yields no floats, and the sample
                    // is dropped.
                    fArr = null;
                } else {
                    byte[] bArr = byteBuffer.array();
                    int limit = byteBuffer.limit();
                    DatabaseHelper databaseHelper = this.scratch;
                    databaseHelper.reset(limit, bArr);
                    // Skips the 4-byte header, counting from the array offset so a buffer backed
                    // by a larger array still reads from its own start.
                    databaseHelper.setPosition(byteBuffer.arrayOffset() + 4);
                    fArr = new float[3];
                    for (int i2 = 0; i2 < 3; i2++) {
                        // Each int read is reinterpreted bit for bit as a float, filling the three
                        // slots in order.
                        fArr[i2] = Float.intBitsToFloat(databaseHelper.readInt());
                    }
                }
                if (fArr != null) {
                    // Reports the sample time relative to the stream by subtracting
                    // streamOffsetUs.
                    this.motionListener.onCameraMotion(this.lastSampleTimeUs - this.streamOffsetUs, fArr);
                }
            }
        }
    }
}
