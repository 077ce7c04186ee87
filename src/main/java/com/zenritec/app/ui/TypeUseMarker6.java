/*
 * Documented annotation kept only in source, usable wherever a type is used, such as in a
 * declaration, a cast or a generic argument.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
public @interface TypeUseMarker6 {
}
