/*
 * Empty interface that only extends ViewModelMarker, adding no members.
 */
package com.zenritec.app.ui;

public interface ObservableHandle extends ViewModelMarker {
}
