/*
 * An annotation retained only in source, so it is absent from class files and from reflection.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@ApiMarker2
public @interface SourceOnlyAnnotation {}
