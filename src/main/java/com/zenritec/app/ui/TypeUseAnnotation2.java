/*
 * Declares an annotation with no elements for type uses and type parameters. It is kept at runtime
 * and tagged with TypeUseMarker and RetainedMarker.
 */
package com.zenritec.app.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeUseMarker
@RetainedMarker
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseAnnotation2 {
}
