/*
 * Marker annotation for constructors only, kept in compiled output but invisible to reflection.
 */
package com.zenritec.app.ui

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CONSTRUCTOR)
annotation class ConstructorAnnotation
