/*
 * Empty interface extending ViewModelMarker that adds no methods of its own.
 */
package com.zenritec.app.ui;

public interface VideoEntry extends ViewModelMarker {
}
