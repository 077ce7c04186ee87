/*
 * Gathers mutable track-selection constraints and turns them into a TrackSelectionParameters
 * through build(), which is handed this builder itself. Its state starts either from the
 * no-argument defaults (no limits, empty lists, an empty map and an empty set) or from copyFrom,
 * which takes every field from existing parameters. The setters return this, so calls can be
 * chained before build().
 */
package com.zenritec.app.ui;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public class ConstraintsBuilder {
    /**
     * In this limit field and the other numeric limits, Integer.MAX_VALUE means no limit, which is
     * how the default constructor sets all of them.
     */
    public int maxWidth;
    public int maxHeight;
    public int maxFrameRate;
    public int maxBitrate;
    public int viewportWidth;
    public int viewportHeight;
    public boolean orientationMayChange;
    public boolean adaptiveEnabled;
    public ImmutableList videoMimeTypes;
    public ImmutableList audioLanguages;
    public ImmutableList audioMimeTypes;
    public int maxChannelCount;
    public int maxAudioBitrate;
    public ImmutableList audioRoles;
    public OffloadPreferences offloadPreferences;
    public ImmutableList tags;
    public boolean useDefaultTags;
    public int gravity;
    public boolean forced;
    /**
     * Maps a track group to its indices, and putEntry keeps at most one entry for each track-group
     * type.
     */
    public HashMap entries;
    public HashSet enabledIds;

    /**
     * Turns the orientation and adaptive flags on and points all list fields at the single shared
     * CueList.EMPTY instance, with no entries and no enabled ids.
     */
    public ConstraintsBuilder() {
        this.maxWidth = Integer.MAX_VALUE;
        this.maxHeight = Integer.MAX_VALUE;
        this.maxFrameRate = Integer.MAX_VALUE;
        this.maxBitrate = Integer.MAX_VALUE;
        this.viewportWidth = Integer.MAX_VALUE;
        this.viewportHeight = Integer.MAX_VALUE;
        this.orientationMayChange = true;
        this.adaptiveEnabled = true;
        IndexedIterator emptyList = ImmutableList.e;
        CueList cueList = CueList.EMPTY;
        this.videoMimeTypes = cueList;
        this.audioLanguages = cueList;
        this.audioMimeTypes = cueList;
        this.maxChannelCount = Integer.MAX_VALUE;
        this.maxAudioBitrate = Integer.MAX_VALUE;
        this.audioRoles = cueList;
        this.offloadPreferences = OffloadPreferences.DEFAULT;
        this.tags = cueList;
        this.useDefaultTags = true;
        this.gravity = 0;
        this.forced = false;
        this.entries = new HashMap();
        this.enabledIds = new HashSet();
    }

    /**
     * The parameters constructor reads the builder's current fields, so any change made after
     * build() does not affect the result already returned.
     */
    public TrackSelectionParameters build() {
        return new TrackSelectionParameters(this);
    }

    /**
     * Removes entries through the iterator, because removing from the map inside this loop would
     * raise ConcurrentModificationException. For example, with entries of types 1, 2 and 1 and i =
     * 1, only the type-2 entry remains.
     */
    public ConstraintsBuilder removeEntriesFor(int i) {
        Iterator iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            if (((TrackGroupIndices) iterator.next()).trackGroup.type == i) {
                iterator.remove();
            }
        }
        return this;
    }

    /**
     * Lists and offload preferences are shared by reference, but the set and the map are copied
     * into new collections, so changing them here does not change the source parameters.
     */
    public final void copyFrom(TrackSelectionParameters trackSelectionParameters) {
        this.maxWidth = trackSelectionParameters.a;
        this.maxHeight = trackSelectionParameters.b;
        this.maxFrameRate = trackSelectionParameters.c;
        this.maxBitrate = trackSelectionParameters.d;
        this.viewportWidth = trackSelectionParameters.e;
        this.viewportHeight = trackSelectionParameters.f;
        this.orientationMayChange = trackSelectionParameters.g;
        this.adaptiveEnabled = trackSelectionParameters.h;
        this.videoMimeTypes = trackSelectionParameters.i;
        this.audioLanguages = trackSelectionParameters.j;
        this.audioMimeTypes = trackSelectionParameters.k;
        this.maxChannelCount = trackSelectionParameters.l;
        this.maxAudioBitrate = trackSelectionParameters.m;
        this.audioRoles = trackSelectionParameters.n;
        this.offloadPreferences = trackSelectionParameters.o;
        this.tags = trackSelectionParameters.p;
        this.useDefaultTags = trackSelectionParameters.q;
        this.gravity = trackSelectionParameters.r;
        this.forced = trackSelectionParameters.s;
        this.enabledIds = new HashSet(trackSelectionParameters.u);
        this.entries = new HashMap(trackSelectionParameters.t);
    }

    /**
     * Sets gravity to -3, which differs from the 0 the default constructor uses.
     */
    public ConstraintsBuilder clearGravity() {
        this.gravity = -3;
        return this;
    }

    /**
     * First removes every entry whose track group has the same type, so a new entry replaces older
     * ones of that type even when their track groups differ; the map key is the track group
     * itself.
     */
    public ConstraintsBuilder putEntry(TrackGroupIndices trackGroupIndices) {
        removeEntriesFor(trackGroupIndices.trackGroup.type);
        this.entries.put(trackGroupIndices.trackGroup, trackGroupIndices);
        return this;
    }

    /**
     * A null string gives an empty tag list rather than a list holding null, which setTags would
     * reject through requireNonNull.
     */
    public ConstraintsBuilder setTagOrNull(String string) {
        if (string == null) {
            return setTags(new String[0]);
        }
        return setTags(string);
    }

    /**
     * Builds a new list with each string passed through MediaUtil.normalizeLanguageCode and
     * replaces the old list. A null element throws before the tags field is assigned, so the field
     * keeps its earlier list in that case.
     */
    public ConstraintsBuilder setTags(String... strArr) {
        ImmutableListBuilder builder = ImmutableList.q();
        for (String str : strArr) {
            Objects.requireNonNull(str);
            builder.add(MediaUtil.normalizeLanguageCode(str));
        }
        this.tags = builder.build();
        this.useDefaultTags = false;
        return this;
    }

    /**
     * Only turns off useDefaultTags and leaves the current tags list as it is.
     */
    public ConstraintsBuilder clearTags() {
        this.useDefaultTags = false;
        return this;
    }

    /**
     * Adding an id that is already present, or removing one that is absent, leaves the set
     * unchanged.
     */
    public ConstraintsBuilder setIdEnabled(int i, boolean z) {
        if (z) {
            this.enabledIds.add(i);
        } else {
            this.enabledIds.remove(i);
        }
        return this;
    }

    /**
     * Leaves every field at its Java default (zero, false or null), so entries and enabledIds stay
     * null until copyFrom assigns them; copyFrom must run before any method that uses those
     * collections.
     */
    public ConstraintsBuilder(int ignored) {
    }
}
