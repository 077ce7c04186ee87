/*
 * Marker annotation with source retention, dropped before class files are produced.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CompileOnlyHint{}
