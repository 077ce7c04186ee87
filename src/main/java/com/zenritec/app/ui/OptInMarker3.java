package com.zenritec.app.ui;

/** Marker annotation carried by RepeatableMethod, RepeatableMethodAnnotation, RuntimeMethodAnnotation; it declares no members. */
public @interface OptInMarker3 {
}
