/*
 * Declares a marker annotation that is kept in source only.
 */
package com.zenritec.app.ui

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnlyMarker2
