/*
 * Empty interface tagged with ApiMarker that declares no methods.
 */
package com.zenritec.app.ui;

@ApiMarker
public interface Marker4 {
}
