/*
 * Declares a memberless annotation that is discarded once the source is compiled.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ApiMarker2
public @interface SourceOnlyMarker3 {
}
