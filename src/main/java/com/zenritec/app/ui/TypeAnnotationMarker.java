package com.zenritec.app.ui;

/** Marker annotation carried by TypeUseAnnotation, TypeUseMarker2; it declares no members. */
public @interface TypeAnnotationMarker {
}
