/*
 * Generic interface with no members; implementing it adds no methods.
 */
package com.zenritec.app.ui;

public interface TypedMarker2<T> {
}
