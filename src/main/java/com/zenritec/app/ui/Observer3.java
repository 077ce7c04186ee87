/*
 * Empty interface whose implementers become ViewModelMarker types, declaring nothing itself.
 */
package com.zenritec.app.ui;

public interface Observer3 extends ViewModelMarker {
}
