/*
 * Empty interface with no members, usable only to tag implementing types.
 */
package com.zenritec.app.ui;

public interface Marker12 {}
