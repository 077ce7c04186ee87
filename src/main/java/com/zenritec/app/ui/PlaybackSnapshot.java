/*
 * Immutable value of playback position, rate and duration, copied once from a builder. Equality
 * compares all three fields, and the hash is built from the same three fields, so snapshots that
 * compare equal through the field checks also hash alike.
 */
package com.zenritec.app.ui;

import java.util.Objects;

public final class PlaybackSnapshot {

    public final long position;

    public final float rate;

    public final long duration;

    public PlaybackSnapshot(PlaybackSnapshotBuilder builder) {
        this.position = builder.position;
        this.rate = builder.rate;
        this.duration = builder.duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackSnapshot)) {
            return false;
        }
        PlaybackSnapshot other = (PlaybackSnapshot) obj;
        return this.position == other.position && this.rate == other.rate && this.duration == other.duration;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.position, this.rate, this.duration);
    }
}
