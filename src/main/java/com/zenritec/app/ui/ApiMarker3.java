package com.zenritec.app.ui;

/** Marker annotation carried by RepeatableMethod, RepeatableMethodAnnotation; it declares no members. */
public @interface ApiMarker3 {
}
