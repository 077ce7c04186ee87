/*
 * Read-only indexed view of tracks, with item, index and length lookups, a primary index, a
 * default track and counts.
 */
package com.zenritec.app.ui;

@KeepMembers
public interface TrackArray {
    TrackItem getTrack(int i);

    int getTrackIndex(int i);

    int getTrackLength(int i);

    int getPrimaryIndex();

    TrackItem getDefaultTrack();

    int getCount();

    TrackItem getTrackAt(int i);

    int getLength();
}
