/*
 * Declares a documented annotation with no elements for type uses and type parameters. It is kept
 * at runtime and tagged with TypeUseMarker.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeUseMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseRuntimeAnnotation {
}
