/*
 * Package-private empty interface carrying only the ApiMarker2 annotation.
 */
package com.zenritec.app.ui;

@ApiMarker2
interface ScopedMarker {
}
