/*
 * Package-private annotation for methods, constructors and types, marked with ElementMarker.
 */
package com.zenritec.app.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@ElementMarker
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
@interface TargetMarker2 {
}
