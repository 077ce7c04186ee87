/*
 * Annotation retained only in source, itself marked with ApiMarker2.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ApiMarker2
public @interface ExperimentalMarker {
}
