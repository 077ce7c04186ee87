/*
 * A package-private empty interface, so implementing it adds no members or behavior.
 */
package com.zenritec.app.ui;

interface ScopeMarker {
}
