package com.zenritec.app.ui;

/** Marker annotation carried by MetadataMarker; it declares no members. */
public @interface DeprecationNote {
}
