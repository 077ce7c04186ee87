/*
 * Marker annotation for functions and classes, stored in compiled output but not visible through
 * reflection at run time.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class UiMarker3
