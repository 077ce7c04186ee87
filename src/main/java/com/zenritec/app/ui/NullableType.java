/*
 * Declares a documented type-use annotation, kept at runtime and itself annotated with
 * QualifierNickname and NullableQualifier, that can be applied to any use of a type.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierNickname
@NullableQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
public @interface NullableType {}
