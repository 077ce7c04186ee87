/*
 * Marker annotation for classes and functions, kept in compiled output but not visible through
 * reflection.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalMarker2
