/*
 * Declares an empty public interface with no members.
 */
package com.zenritec.app.ui;

public interface Tagged2 {}
