package com.zenritec.app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker annotation.
 */
@Retention(RetentionPolicy.SOURCE)
@ApiMarker
public @interface OptOutMarker {}
