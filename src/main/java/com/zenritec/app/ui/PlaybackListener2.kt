/*
 * Observer2 extension adding a ready callback and a track-change callback that gets the old and
 * new track.
 */
package com.zenritec.app.ui

internal interface PlaybackListener2 : Observer2 {

    fun onPlaybackReady()

    fun onTrackChanged(oldTrack: TrackSnapshot?, newTrack: TrackEvent)
}
