/*
 * Function-only marker annotation, stored in compiled output but invisible to reflection.
 */
package com.zenritec.app.ui

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class FunctionTarget
