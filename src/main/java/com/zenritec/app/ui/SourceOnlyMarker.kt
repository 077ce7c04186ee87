/*
 * Marker annotation kept only in source, not in class files.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.SOURCE)
@ApiMarker2
annotation class SourceOnlyMarker
