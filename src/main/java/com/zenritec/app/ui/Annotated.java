package com.zenritec.app.ui;

/** Marker annotation carried by RetainedMarker2, ServiceMarker; it declares no members. */
public @interface Annotated {
}
