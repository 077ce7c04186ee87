/*
 * Declares a source-only annotation, itself marked with ApiMarker2, that the compiler discards.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ApiMarker2
public @interface OptInMarker {
}
