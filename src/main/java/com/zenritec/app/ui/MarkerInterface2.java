/*
 * Empty package-private interface that carries the ApiMarker2 annotation and declares no members.
 */
package com.zenritec.app.ui;

@ApiMarker2
interface MarkerInterface2 {
}
