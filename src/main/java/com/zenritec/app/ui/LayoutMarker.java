package com.zenritec.app.ui;

/**
 * Empty interface that extends the view-model marker and adds no members of its own.
 */
public interface LayoutMarker extends ViewModelMarker {
}
