/*
 * Declares an empty marker interface annotated with TypeMarker.
 */
package com.zenritec.app.ui

@TypeMarker
interface Marker27
