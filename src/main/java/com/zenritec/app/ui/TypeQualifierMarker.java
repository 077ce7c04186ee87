package com.zenritec.app.ui;

/** Marker annotation carried by TypeQualifier2, TypeUseMarker7, TypeUseMarker9; it declares no members. */
public @interface TypeQualifierMarker {
}
