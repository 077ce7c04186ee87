/*
 * Marker for type uses, kept in class files but not at runtime.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseMarker
