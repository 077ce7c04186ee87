/*
 * Opt-in marker annotation, applicable only to annotation classes and kept in class files.
 */
package com.zenritec.app.ui

@OptInMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class ExperimentalApi2
