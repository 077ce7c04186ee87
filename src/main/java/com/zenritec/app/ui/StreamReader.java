/*
 * Base for sample readers that keeps one packet buffer for its whole life and tracks timing and
 * read progress in public fields. Subclasses supply readSample and getDurationUs.
 */
package com.zenritec.app.ui;

public abstract class StreamReader {

    public final PacketBuffer buffer;
    public ArrayCodec extractor;
    public SampleOutput output;
    public StreamSeeker seeker;
    public boolean seekPending;
    public boolean finished;
    public long timeUs;
    public long durationUs;
    public long lastTimestamp;
    public int pendingLoad;
    public int state;
    public long position;
    public TypedHolder chunk;

    public StreamReader() {
        buffer = new PacketBuffer();
        chunk = new TypedHolder(20, false);
    }

    /**
     * Either way durationUs goes back to -1 and timeUs to 0. True also starts over with a fresh
     * TypedHolder(20, false), position 0 and state 0, while false only sets state 1 and keeps
     * chunk and position.
     */
    public void reset(final boolean clearDurationUs) {
        if (clearDurationUs) {
            chunk = new TypedHolder(20, false);
            position = 0;
            state = 0;
        } else {
            state = 1;
        }

        durationUs = -1;
        timeUs = 0;
    }

    public void setTimeUs(long timeUs) {
        this.timeUs = timeUs;
    }

    public abstract boolean readSample(InputSource input, long position, TypedHolder holder)
            throws StreamParseException;

    public abstract long getDurationUs(InputSource input);
}
