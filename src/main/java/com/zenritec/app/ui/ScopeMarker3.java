/*
 * Package-private empty interface extending ScopeMarker, visible only within this package.
 */
package com.zenritec.app.ui;

interface ScopeMarker3 extends ScopeMarker {
}
