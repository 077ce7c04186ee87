package com.zenritec.app.ui;

/** Marker annotation carried by TypeUseMarker7; it declares no members. */
public @interface TypeUseMeta {
}
