/*
 * A runtime-retained annotation for methods and constructors that may appear more than once on the
 * same element. Repeated uses are collected into the nested Container's value array, which has the
 * same retention and targets as Java requires for a container.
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
@Repeatable(RepeatableMethodAnnotation.Container.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface RepeatableMethodAnnotation {
    /** Holds repeated uses of {@link RepeatableMethodAnnotation}. */
    @OptInMarker3
    @ApiMarker3
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Container {
        RepeatableMethodAnnotation[] value();
    }
}
