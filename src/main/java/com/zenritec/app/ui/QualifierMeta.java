package com.zenritec.app.ui;

/** Marker annotation carried by TypeNullability, TypeParamAnnotation; it declares no members. */
public @interface QualifierMeta {
}
