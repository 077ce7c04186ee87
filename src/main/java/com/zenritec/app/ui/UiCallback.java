/*
 * Declares an empty, member-less interface that types can implement as a marker.
 */
package com.zenritec.app.ui;

public interface UiCallback {}
