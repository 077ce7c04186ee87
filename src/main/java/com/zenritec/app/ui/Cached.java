package com.zenritec.app.ui;

/** Marker annotation carried by CacheMarker; it declares no members. */
public @interface Cached {
}
