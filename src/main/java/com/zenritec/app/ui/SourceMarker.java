package com.zenritec.app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation kept only in source, itself marked ApiMarker2.
 */
@ApiMarker2
@Retention(value=RetentionPolicy.SOURCE)
public @interface SourceMarker {
}
