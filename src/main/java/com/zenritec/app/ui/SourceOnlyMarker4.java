package com.zenritec.app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Package-private marker annotation with no elements, discarded after compilation.
 */
@Retention(value=RetentionPolicy.SOURCE)
@interface SourceOnlyMarker4{}
