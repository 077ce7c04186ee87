package com.zenritec.app.ui;

/** Marker annotation carried by ScopeMarker2; it declares no members. */
public @interface ScopeQualifier {
}
