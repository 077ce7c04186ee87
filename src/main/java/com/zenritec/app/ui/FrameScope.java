package com.zenritec.app.ui;

/**
 * Declares an empty interface that extends the view-model marker and adds no members.
 */
public interface FrameScope extends ViewModelMarker {
}
