/*
 * Marker interface with no members that extends ViewModelMarker.
 */
package com.zenritec.app.ui;

public interface MarkerInterface3 extends ViewModelMarker {
}
