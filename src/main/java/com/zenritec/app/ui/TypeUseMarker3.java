/*
 * Package-private marker annotation for type uses, kept only in source, so it does not appear in
 * class files or through reflection.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.SOURCE)
@Documented
@interface TypeUseMarker3 {

}
