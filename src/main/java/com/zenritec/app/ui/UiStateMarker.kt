/*
 * Marker interface annotated with StableMarker; it declares no members.
 */
package com.zenritec.app.ui

@StableMarker
public interface UiStateMarker
