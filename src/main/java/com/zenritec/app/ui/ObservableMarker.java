/*
 * Declares an empty package-private interface tagged with MarkerAnnotation.
 */
package com.zenritec.app.ui;

@MarkerAnnotation
interface ObservableMarker {}
