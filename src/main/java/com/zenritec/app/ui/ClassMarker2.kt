/*
 * Declares a class-only, inherited marker annotation kept in class files but not at runtime.
 */
package com.zenritec.app.ui

import java.lang.annotation.Inherited

@Target(AnnotationTarget.CLASS)
@Inherited
@Retention(AnnotationRetention.BINARY)
public annotation class ClassMarker2
