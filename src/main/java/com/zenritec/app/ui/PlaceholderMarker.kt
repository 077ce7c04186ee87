/*
 * Marker interface with no members, carrying only the ApiMarker annotation.
 */
package com.zenritec.app.ui

@ApiMarker
interface PlaceholderMarker
