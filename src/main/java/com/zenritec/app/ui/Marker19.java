package com.zenritec.app.ui;

/**
 * Declares an empty interface with no members and no supertypes.
 */
public interface Marker19 {
}
