/*
 * A runtime-visible annotation with no elements for type uses and type parameters, itself carrying
 * the type-annotation and qualifier meta-annotations.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeAnnotationMarker
@QualifierMarker
@QualifierDefaultMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker2 {
}
