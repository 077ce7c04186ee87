/*
 * Documented type-use annotation with no elements, marked with TypeUseMarker and discarded by the
 * compiler.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeUseMarker
@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface NullableType2 {
}
