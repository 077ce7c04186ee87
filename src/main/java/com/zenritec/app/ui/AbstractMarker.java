/*
 * Declares an empty abstract class with no members, so it can only be subclassed.
 */
package com.zenritec.app.ui;

public abstract class AbstractMarker {
}
