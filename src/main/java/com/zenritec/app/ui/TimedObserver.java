/*
 * Interface that extends the view-model marker and adds no methods of its own.
 */
package com.zenritec.app.ui;

public interface TimedObserver extends ViewModelMarker {
}
