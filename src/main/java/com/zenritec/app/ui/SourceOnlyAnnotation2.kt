/*
 * Annotation kept only in source, so it does not appear in compiled classes.
 */
package com.zenritec.app.ui

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
internal annotation class SourceOnlyAnnotation2
