/*
 * Documented, deprecated annotation that can only be placed on type declarations.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Deprecated
@Target({ElementType.TYPE})
public @interface LegacyMarker {
}
