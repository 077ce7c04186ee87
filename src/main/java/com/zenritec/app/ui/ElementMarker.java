package com.zenritec.app.ui;

/** Marker annotation carried by TargetMarker2; it declares no members. */
public @interface ElementMarker {
}
