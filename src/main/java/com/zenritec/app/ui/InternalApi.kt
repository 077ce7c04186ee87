/*
 * Annotation for annotation classes, kept in compiled classes but not visible to runtime
 * reflection.
 */
package com.zenritec.app.ui

@Target(allowedTargets = [AnnotationTarget.ANNOTATION_CLASS])
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@ApiMarker
annotation class InternalApi
