/*
 * Declares a documented annotation with no elements, allowed only on methods and constructors.
 * Lacking @Retention, it defaults to class-file retention.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodOrConstructorTarget {
}
