/*
 * Callers must opt in before using declarations marked with this annotation.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(message = "This foundation API is experimental and is likely to change or be removed in the future.")
annotation class ExperimentalFoundationApi
