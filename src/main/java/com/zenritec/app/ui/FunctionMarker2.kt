package com.zenritec.app.ui

/**
 * Marker for functions, kept in the compiled binary.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class FunctionMarker2
