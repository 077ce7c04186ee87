/*
 * Interface with no members that extends ViewModelMarker.
 */
package com.zenritec.app.ui;

public interface SourceListener extends ViewModelMarker {
}
