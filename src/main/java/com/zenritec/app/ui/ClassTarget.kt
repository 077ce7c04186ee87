/*
 * Class-only marker annotation, kept in class files but not visible to reflection.
 */
package com.zenritec.app.ui

@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,)
annotation class ClassTarget
