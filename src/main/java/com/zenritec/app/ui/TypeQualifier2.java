/*
 * Type-use annotation, itself marked with TypeQualifierMarker, that can be placed on type uses and
 * type parameters; it is visible at runtime and appears in generated docs.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@TypeQualifierMarker
public @interface TypeQualifier2 {
}
