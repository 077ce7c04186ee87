package com.zenritec.app.ui;

/** Marker annotation carried by TypeUseMarker2; it declares no members. */
public @interface QualifierDefaultMarker {
}
