/*
 * Type-level annotation with no elements, marked with ApiMarker2 and dropped after compilation.
 */
package com.zenritec.app.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@ApiMarker2
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyAnnotation3 {
}
