package com.zenritec.app.ui;

/** Marker interface extended by FrameScope, LayoutMarker, MarkerInterface3, ObjectCallback; it declares no members. */
public interface ViewModelMarker {
}
