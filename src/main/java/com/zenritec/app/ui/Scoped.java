/*
 * Package-private interface with no members, carrying the ScopeMarker annotation.
 */
package com.zenritec.app.ui;

@ScopeMarker
interface Scoped {
}
