/*
 * Marker annotation for files, stored in class files but not readable through reflection.
 */
package com.zenritec.app.ui

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FILE)
annotation class FileLevelAnnotation
