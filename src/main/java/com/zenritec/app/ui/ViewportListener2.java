/*
 * An interface that extends ViewModelMarker and adds no members.
 */
package com.zenritec.app.ui;

public interface ViewportListener2 extends ViewModelMarker {
}
