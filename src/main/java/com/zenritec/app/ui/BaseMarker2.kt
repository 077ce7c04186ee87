/*
 * Declares an empty interface whose only content is the ApiMarker2 annotation.
 */
package com.zenritec.app.ui

@ApiMarker2
public interface BaseMarker2
