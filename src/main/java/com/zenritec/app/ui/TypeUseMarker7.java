/*
 * Annotation for type uses and type parameters, retained at run time and meta-annotated with
 * TypeQualifierMarker and TypeUseMeta.
 */
package com.zenritec.app.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifierMarker
@TypeUseMeta
public @interface TypeUseMarker7 {
}
