package com.zenritec.app.ui;

/** Marker annotation carried by NullableType; it declares no members. */
public @interface NullableQualifier {
}
