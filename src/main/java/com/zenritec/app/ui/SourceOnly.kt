/*
 * Declares a marker annotation retained only in source, not in compiled classes.
 */
package com.zenritec.app.ui

import kotlin.annotation.AnnotationRetention

@Retention(value = AnnotationRetention.SOURCE)
annotation class SourceOnly
