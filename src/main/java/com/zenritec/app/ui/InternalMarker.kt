/*
 * Documented class annotation, kept in the binary and marked with OptInMarker.
 */
package com.zenritec.app.ui

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@OptInMarker
annotation class InternalMarker
