/*
 * Declares an empty abstract class with no members, serving only as a base type.
 */
package com.zenritec.app.ui;

public abstract class BaseMarker {
}
