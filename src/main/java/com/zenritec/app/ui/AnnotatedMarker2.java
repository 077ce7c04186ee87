/*
 * Package-private marker interface with no members, tagged with ScopeMarker.
 */
package com.zenritec.app.ui;

@ScopeMarker
interface AnnotatedMarker2 {
}
