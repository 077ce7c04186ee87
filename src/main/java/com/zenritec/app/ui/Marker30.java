/*
 * Public marker interface with no members.
 */
package com.zenritec.app.ui;

public interface Marker30 {
}
