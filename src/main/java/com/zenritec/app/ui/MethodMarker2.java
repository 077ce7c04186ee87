/*
 * Documented marker annotation with no attributes, kept at runtime and allowed only on methods.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})

public @interface MethodMarker2 {
}
