/*
 * Value object for a media item that unpacks five fields from a binding and compares and hashes on
 * all five, treating every field except the uri as nullable.
 */
package com.zenritec.app.ui;

import android.net.Uri;

import java.util.Objects;

public class MediaMetadataInfo {
    public final String album;
    public final String artist;
    public final String artworkUri;
    public final String title;
    public final Uri uri;

    static {
        FieldKeys.of(0, 1, 2, 3, 4);
        RadixUtil.toKey(5);
        RadixUtil.toKey(6);
    }

    /**
     * The binding's five slots map in order to uri, title, artist, album and artwork uri, and a
     * slot of the wrong type throws ClassCastException.
     */
    public MediaMetadataInfo(ChooserBinding chooserBinding) {
        this.uri = (Uri) chooserBinding.first;
        this.title = (String) chooserBinding.second;
        this.artist = (String) chooserBinding.third;
        this.album = (String) chooserBinding.fourth;
        this.artworkUri = (String) chooserBinding.fifth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaMetadataInfo)) {
            return false;
        }
        MediaMetadataInfo mediaMetadataInfo = (MediaMetadataInfo) obj;
        // The uri is dereferenced directly, so a null uri throws NullPointerException, while the
        // remaining fields are compared null-safely.
        return this.uri.equals(mediaMetadataInfo.uri) && Objects.equals(this.title, mediaMetadataInfo.title) && Objects.equals(this.artist, mediaMetadataInfo.artist) && Objects.equals(this.album, mediaMetadataInfo.album) && Objects.equals(this.artworkUri, mediaMetadataInfo.artworkUri);
    }

    @Override
    public final int hashCode() {
        // Null strings add 0, so a missing title hashes the same as a title whose hash is 0.
        int uriHash = this.uri.hashCode() * 31;
        String str = this.title;
        int titleHash = (uriHash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.artist;
        // The artist step multiplies by 29791, which is 31 cubed, while the other steps multiply
        // by 31.
        int artistHash = (titleHash + (str2 == null ? 0 : str2.hashCode())) * 29791;
        String str3 = this.album;
        int albumHash = (artistHash + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.artworkUri;
        return albumHash + (str4 != null ? str4.hashCode() : 0);
    }
}
