/*
 * BINARY retention keeps this annotation in class files but hides it from runtime reflection.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.BINARY)
@Target()
annotation class MarkerAnnotation2
