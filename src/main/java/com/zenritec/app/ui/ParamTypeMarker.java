/*
 * Runtime-retained annotation for type uses and type parameters, meta-annotated with
 * QualifierMarker and ScopeMarker, declaring no elements.
 */
package com.zenritec.app.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierMarker
@ScopeMarker
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ParamTypeMarker {
}
