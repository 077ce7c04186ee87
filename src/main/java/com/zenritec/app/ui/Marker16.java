/*
 * Marker interface with no members.
 */
package com.zenritec.app.ui;

public interface Marker16 {
}
