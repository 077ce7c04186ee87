/*
 * A marker annotation with source retention, so compiled classes do not carry it.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ApiMarker2
public @interface ProtectedSourceMarker {
}
