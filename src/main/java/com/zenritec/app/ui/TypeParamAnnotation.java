/*
 * Runtime annotation for type uses and type parameters, documented and carrying QualifierMeta and
 * AnnotationMeta as meta-annotations.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value={ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value=RetentionPolicy.RUNTIME)
@QualifierMeta
@AnnotationMeta
public @interface TypeParamAnnotation {
}
