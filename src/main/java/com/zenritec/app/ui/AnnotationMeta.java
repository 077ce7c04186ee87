package com.zenritec.app.ui;

/** Marker annotation carried by TypeParamAnnotation; it declares no members. */
public @interface AnnotationMeta {
}
