/*
 * Package-private empty interface with no methods, used only as a marker.
 */
package com.zenritec.app.ui;

interface StreamMarker {
}
