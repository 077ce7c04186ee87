/*
 * Runtime-retained, documented annotation with no members, itself marked with QualifierNickname.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@QualifierNickname
public @interface RetainedMarker {
}
