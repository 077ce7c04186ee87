/*
 * Repeatable class annotation stored in class files but hidden from reflection.
 */
package com.zenritec.app.ui

@Repeatable
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Tagged3
