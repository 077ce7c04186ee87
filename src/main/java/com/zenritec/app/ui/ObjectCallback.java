/*
 * Member-less interface that only adds ViewModelMarker to its implementers.
 */
package com.zenritec.app.ui;

public interface ObjectCallback extends ViewModelMarker {}
