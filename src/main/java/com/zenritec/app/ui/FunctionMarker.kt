/*
 * Function-only annotation, kept in class files but not visible to reflection.
 */
package com.zenritec.app.ui

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class FunctionMarker
