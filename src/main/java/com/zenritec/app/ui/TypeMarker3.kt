/*
 * Declares a type annotation that is kept only in source code.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class StartTypeMarker
