/*
 * Takes in metadata-track samples through a TrackSource queue and, when each sample's metadata
 * arrives, decodes every ready sample with the owner's decoder. DASH event messages with scheme
 * urn:mpeg:dash:event:2012 and value 1, 2 or 3 are turned into ExpiryEventInfo messages on the
 * owner's handler. After each pass, all queued samples are discarded.
 */
package com.zenritec.app.ui;

import android.os.Handler;

public final class DashEventTrackOutput implements SampleSink {
    public final EmsgHandler owner;
    public final TrackSource sampleQueue;
    public final TvLoginBinding formatHolder;
    public final MetadataSampleBuffer buffer;
    public long timeUs;

    public DashEventTrackOutput(EmsgHandler owner, BufferAllocator allocator) {
        this.owner = owner;
        this.sampleQueue = new TrackSource(allocator, null, null);
        this.formatHolder = new TvLoginBinding(29, false);
        this.buffer = new MetadataSampleBuffer();
        // The constant is a sentinel for an unset time, the same one the expiry parsing below
        // compares against.
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final int readSampleData(ByteReader reader, int length, boolean allowEnd) {
        TrackSource trackSource = this.sampleQueue;
        trackSource.getClass();
        return trackSource.readSampleData(reader, length, allowEnd);
    }

    /**
     * Appending and reading behave the same way: both hand the bytes to the queue's
     * readSampleData.
     */
    @Override
    public final int appendSampleData(ByteReader reader, int length, boolean allowEnd) {
        return readSampleData(reader, length, allowEnd);
    }

    @Override
    public final void copyBytes(int length, ByteArrayCursor data) {
        writeBytes(data, length, 0);
    }

    @Override
    public final void writeBytes(ByteArrayCursor data, int length, int part) {
        TrackSource trackSource = this.sampleQueue;
        trackSource.getClass();
        trackSource.writeBytes(data, length, 0);
    }

    @Override
    public final void setFormat(Indexed format) {
        this.sampleQueue.setFormat(format);
    }

    @Override
    public final void onSampleMetadata(long sampleTimeUs, int flags, int size, int offset, EncryptionData cryptoData) {
        this.sampleQueue.onSampleMetadata(sampleTimeUs, flags, size, offset, cryptoData);
        // Drains every sample the queue reports ready. The buffer is reused, so it is cleared
        // before each read.
        while (this.sampleQueue.isReady(false)) {
            MetadataSampleBuffer sampleBuffer = this.buffer;
            sampleBuffer.clear();
            MetadataSampleBuffer sample;
            // Only a -4 result counts as a sample read. Any other result leaves sample null and
            // that pass decodes nothing.
            if (this.sampleQueue.readSample(this.formatHolder, sampleBuffer, 0, false) == -4) {
                sampleBuffer.flip();
                sample = sampleBuffer;
            } else {
                sample = null;
            }
            if (sample != null) {
                long presentationTimeUs = sample.timeUs;
                MetadataList metadata = this.owner.decoder.decode(sample);
                if (metadata != null) {
                    EmsgEvent event = (EmsgEvent) metadata.entries[0];
                    String schemeId = event.schemeId;
                    String value = event.value;
                    // Only the 2012 DASH event scheme with value "1", "2" or "3" is used. Any
                    // other scheme or value is decoded and then ignored.
                    if ("urn:mpeg:dash:event:2012".equals(schemeId) && ("1".equals(value) || "2".equals(value) || "3".equals(value))) {
                        long expiryTimeUs = -9223372036854775807L;
                        try {
                            // A MediaParseException leaves expiryTimeUs at the sentinel, so the
                            // event is dropped silently.
                            expiryTimeUs = MediaUtil.parseDateTime(MediaUtil.decodeText(event.data));
                        } catch (MediaParseException ignored) {
                        }
                        if (expiryTimeUs != -9223372036854775807L) {
                            ExpiryEventInfo info = new ExpiryEventInfo(presentationTimeUs, expiryTimeUs);
                            Handler handler = this.owner.handler;
                            // Message code 1 carries the sample's presentation time and the parsed
                            // expiry time.
                            handler.sendMessage(handler.obtainMessage(1, info));
                        }
                    }
                }
            }
        }
        TrackSource trackSource = this.sampleQueue;
        SampleDataBuffer dataBuffer = trackSource.dataBuffer;
        long discardPosition;
        // The sample count is read and the samples are discarded under the queue's lock. When the
        // count is zero, -1 is passed to discardTo.
        synchronized (trackSource) {
            int count = trackSource.sampleCount;
            discardPosition = count == 0 ? -1L : trackSource.discardSamples(count);
        }
        dataBuffer.discardTo(discardPosition);
    }
}
