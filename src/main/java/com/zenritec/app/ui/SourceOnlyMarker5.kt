/*
 * Declares an annotation that is kept only in source and is itself marked with ApiMarker2.
 */
package com.zenritec.app.ui

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
@ApiMarker2
public annotation class SourceOnlyMarker5
