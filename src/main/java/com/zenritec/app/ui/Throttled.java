/*
 * Documented marker for methods, retained in class files only and itself annotated with
 * MarkerAnnotation.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@Documented
@MarkerAnnotation
public @interface Throttled {
}
