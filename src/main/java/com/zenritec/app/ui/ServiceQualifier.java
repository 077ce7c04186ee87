/*
 * Runtime-retained, documented annotation with no members, itself tagged with the qualifier and
 * target markers.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@QualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@TargetMarker
public @interface ServiceQualifier {
}
