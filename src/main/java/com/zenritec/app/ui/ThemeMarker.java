package com.zenritec.app.ui;

/** Marker supertype that the empty interfaces extending it name; it has no members. */
public interface ThemeMarker {
}
