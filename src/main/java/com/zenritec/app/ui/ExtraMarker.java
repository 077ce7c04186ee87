/*
 * Empty public interface with no members declared in this code.
 */
package com.zenritec.app.ui;

public interface ExtraMarker {
}
