/*
 * Repeatable class annotation kept in compiled output but not visible through reflection.
 */
package com.zenritec.app.ui

@Repeatable
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class RepeatableTag
