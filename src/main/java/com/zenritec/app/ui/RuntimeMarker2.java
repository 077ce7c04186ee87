/*
 * Documented annotation with no elements, kept at run time so reflection can read it.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RuntimeMarker2 {
}
