/*
 * Maps three DRM scheme names to UUIDs, each built from fixed most- and least-significant 64-bit
 * halves.
 */
package com.zenritec.app.ui;

import java.util.Map;
import java.util.UUID;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class DrmSchemeUuids {
    /**
     * Keys are lowercase, so a lookup with different casing finds nothing.
     */
    public static final Map schemeUuids = MapsKt.mapOf(
        TuplesKt.to("widevine", new UUID(-1301668207276963122L, -6645017420763422227L)),
        TuplesKt.to("clearkey", new UUID(-2129748144642739255L, 8654423357094679310L)),
        TuplesKt.to("playready", new UUID(-7348484286925749626L, -6083546864340672619L))
    );
}
