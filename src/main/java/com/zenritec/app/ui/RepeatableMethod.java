/*
 * Runtime-retained annotation for methods and constructors that may be applied several times to
 * one element. Repeated uses are gathered into the nested Container, whose value array holds them,
 * and both can be read through reflection.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@OptInMarker3
@ApiMarker3
@Documented
@Repeatable(RepeatableMethod.Container.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface RepeatableMethod {
  /** Holds repeated {@link RepeatableMethod} annotations. */
  @OptInMarker3
  @ApiMarker3
  @Documented
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @Retention(RetentionPolicy.RUNTIME)
  @interface Container {
    RepeatableMethod[] value();
  }
}
