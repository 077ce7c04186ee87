package com.zenritec.app.ui;

/** Marker annotation carried by NullableType, RetainedMarker; it declares no members. */
public @interface QualifierNickname {
}
