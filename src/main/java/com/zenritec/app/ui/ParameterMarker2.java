/*
 * Documented marker for parameters; it is kept in class files but not retained for reflection at
 * run time.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER})
@Documented
public @interface ParameterMarker2 {
}
